// Stand-in for Tensura's PlayerLikeEntity: the humanoid template the gacha characters extend.
package io.github.manasmods.tensura.entity.template;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public abstract class PlayerLikeEntity extends TensuraHumanoidEntity {
    protected PlayerLikeEntity(class_1299<? extends PlayerLikeEntity> type, class_1937 level) {
        super(type, level);
    }
}
