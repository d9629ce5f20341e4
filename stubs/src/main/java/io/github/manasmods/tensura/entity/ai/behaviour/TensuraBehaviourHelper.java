// Stand-in for Tensura's TensuraBehaviourHelper.
package io.github.manasmods.tensura.entity.ai.behaviour;

public class TensuraBehaviourHelper {
}
