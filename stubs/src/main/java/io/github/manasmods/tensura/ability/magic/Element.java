// Stand-in for Tensura's Element.
package io.github.manasmods.tensura.ability.magic;

public enum Element { EARTH, FLAME, WATER, WIND, LIGHTNING, SPACE, DARKNESS, LIGHT }
