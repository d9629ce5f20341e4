// Stand-in for Tensura's TensuraSoundEvents.
package io.github.manasmods.tensura.registry.sound;

public class TensuraSoundEvents {
}
