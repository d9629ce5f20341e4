// Stand-in for Tensura's Magic.
package io.github.manasmods.tensura.ability.magic;

public class Magic {
}
