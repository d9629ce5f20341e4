// Stand-in for Tensura's AbilitySlot.
package io.github.manasmods.tensura.storage.ability;

public class AbilitySlot {
}
