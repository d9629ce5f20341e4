// Stand-in for Tensura's IAbility.
package io.github.manasmods.tensura.storage.ability;

public class IAbility {
}
