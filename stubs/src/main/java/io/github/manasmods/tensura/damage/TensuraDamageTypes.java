// Stand-in for Tensura's TensuraDamageTypes: damage type keys (registered in the damage type registry) and sources.
package io.github.manasmods.tensura.damage;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class TensuraDamageTypes {
    public static final class_5321<class_8110> BLACK_FLAME = register("black_flame");
    public static final class_5321<class_8110> FIRE_ELEMENTAL = register("fire_elemental");
    public static final class_5321<class_8110> LIGHTNING_ELEMENTAL = register("lightning_elemental");
    public static final class_5321<class_8110> SUFFOCATE = register("suffocate");
    public static final class_5321<class_8110> WIND_ELEMENTAL = register("wind_elemental");

    private TensuraDamageTypes() { }

    private static class_5321<class_8110> register(String name) {
        class_2960 id = class_2960.method_60655("tensura", name);
        class_7923.<class_8110>getOrCreate(class_7924.field_42534).register(id, new class_8110("tensura." + name, 0.1F));
        return class_5321.method_29179(class_7924.field_42534, id);
    }

    private static class_6880<class_8110> holder(class_5321<class_8110> key) {
        return class_7923.<class_8110>getOrCreate(class_7924.field_42534).getHolder(key.location()).orElseThrow();
    }

    public static class_1282 getDamageSource(class_1937 level, class_5321<class_8110> key) {
        return new class_1282(holder(key));
    }

    public static class_1282 getEntityDamageSource(class_1937 level, class_5321<class_8110> key, class_1297 entity) {
        return new class_1282(holder(key), entity);
    }
}
