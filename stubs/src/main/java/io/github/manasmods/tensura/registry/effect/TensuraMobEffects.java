// Stand-in for Tensura's TensuraMobEffects.
package io.github.manasmods.tensura.registry.effect;

public class TensuraMobEffects {
}
