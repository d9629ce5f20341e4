// Stand-in for Tensura's WindSphereProjectile.
package io.github.manasmods.tensura.entity.projectile.magic;

import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.entity.projectile.TensuraFlyingProjectile;
import io.github.manasmods.tensura.registry.entity.MiscEntityTypes;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

public class WindSphereProjectile extends TensuraFlyingProjectile {
    public WindSphereProjectile(class_1299<? extends WindSphereProjectile> type, class_1937 level) {
        super(type, level);
        this.setElement(Element.WIND);
    }

    public WindSphereProjectile(class_1937 level, class_1309 owner) {
        this(MiscEntityTypes.WIND_SPHERE.get(), level);
        this.method_7432(owner);
    }

    @Override
    public class_2960 getTexture() {
        return class_2960.method_60655("tensura", "textures/entity/projectiles/wind_sphere.png");
    }
}
