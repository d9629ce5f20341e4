// Stand-in for Tensura's PlayerLikeEntity.
package io.github.manasmods.tensura.entity.template;

public class PlayerLikeEntity {
}
