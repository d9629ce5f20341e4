// Stand-in for Tensura's TensuraTamableEntity.
package io.github.manasmods.tensura.entity.template;

public interface TensuraTamableEntity {
}
