// Stand-in for Tensura's DirewolfEntity: a tamable wolf monster.
package io.github.manasmods.tensura.entity.monster;

import io.github.manasmods.tensura.entity.template.TensuraTamableEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class DirewolfEntity extends TensuraTamableEntity {
    public DirewolfEntity(class_1299<? extends DirewolfEntity> type, class_1937 level) {
        super(type, level);
    }
}
