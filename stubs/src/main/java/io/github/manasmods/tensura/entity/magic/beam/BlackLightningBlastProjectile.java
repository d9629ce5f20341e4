// Stand-in for Tensura's BlackLightningBlastProjectile.
package io.github.manasmods.tensura.entity.magic.beam;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

public class BlackLightningBlastProjectile extends BeamProjectile {
    public BlackLightningBlastProjectile(class_1299<? extends BlackLightningBlastProjectile> type, class_1937 level) {
        super(type, level);
    }
}
