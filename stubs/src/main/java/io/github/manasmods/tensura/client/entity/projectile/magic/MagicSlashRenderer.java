// Stand-in for Tensura's MagicSlashRenderer: renderer of slash projectiles (plain).
package io.github.manasmods.tensura.client.entity.projectile.magic;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public class MagicSlashRenderer<T extends class_1297> extends class_897<T> {
    public MagicSlashRenderer(class_5617.class_5618 context) { super(context); }

    @Override public class_2960 method_3931(T entity) { return class_2960.method_60655("tensura", "textures/entity/projectiles/magic_slash.png"); }
}
