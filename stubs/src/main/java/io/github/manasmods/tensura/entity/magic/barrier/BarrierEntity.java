// Stand-in for Tensura's BarrierEntity.
package io.github.manasmods.tensura.entity.magic.barrier;

public class BarrierEntity {
}
