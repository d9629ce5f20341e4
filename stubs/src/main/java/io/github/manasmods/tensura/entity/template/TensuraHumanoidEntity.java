// Stand-in for Tensura's TensuraHumanoidEntity.
package io.github.manasmods.tensura.entity.template;

public class TensuraHumanoidEntity {
}
