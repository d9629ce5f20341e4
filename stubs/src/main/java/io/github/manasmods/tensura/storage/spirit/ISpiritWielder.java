// Stand-in for Tensura's ISpiritWielder.
package io.github.manasmods.tensura.storage.spirit;

public class ISpiritWielder {
}
