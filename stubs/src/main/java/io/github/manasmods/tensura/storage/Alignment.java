// Stand-in for Tensura's Alignment.
package io.github.manasmods.tensura.storage;

public class Alignment {
}
