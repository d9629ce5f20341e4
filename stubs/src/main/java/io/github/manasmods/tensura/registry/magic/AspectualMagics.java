// Stand-in for Tensura's AspectualMagics.
package io.github.manasmods.tensura.registry.magic;

public class AspectualMagics {
}
