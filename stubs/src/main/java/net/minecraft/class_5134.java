// Stand-in for Minecraft's world.entity.ai.attributes.Attributes (class_5134): the vanilla attribute holders.
package net.minecraft;

public class class_5134 {
    /**
     * Each holder only wraps its attribute and joins no registry, unlike the game, which registers
     * every attribute under the minecraft namespace.
     */
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", new class_1329("attribute.name.generic.max_health", 20.0, 1.0, 1024.0));
    public static final class_6880<class_1320> field_23717 = register("generic.follow_range", new class_1329("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0));
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", new class_1329("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0));
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", new class_1329("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0));
    public static final class_6880<class_1320> field_23720 = register("generic.flying_speed", new class_1329("attribute.name.generic.flying_speed", 0.4, 0.0, 1024.0));
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", new class_1329("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0));
    public static final class_6880<class_1320> field_23722 = register("generic.attack_knockback", new class_1329("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0));
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", new class_1329("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0));
    public static final class_6880<class_1320> field_23724 = register("generic.armor", new class_1329("attribute.name.generic.armor", 0.0, 0.0, 30.0));
    public static final class_6880<class_1320> field_23725 = register("generic.armor_toughness", new class_1329("attribute.name.generic.armor_toughness", 0.0, 0.0, 20.0));
    public static final class_6880<class_1320> field_47759 = register("player.entity_interaction_range", new class_1329("attribute.name.player.entity_interaction_range", 3.0, 0.0, 64.0));
    public static final class_6880<class_1320> field_51577 = register("player.sweeping_damage_ratio", new class_1329("attribute.name.player.sweeping_damage_ratio", 0.0, 0.0, 1.0));
    public static final class_6880<class_1320> field_51578 = register("generic.water_movement_efficiency", new class_1329("attribute.name.generic.water_movement_efficiency", 0.0, 0.0, 1.0));

    /** Wraps an attribute in a holder (other mods' attributes can use this too). */
    public static class_6880<class_1320> register(String id, class_1320 attribute) { return new DirectHolder<>(id, attribute, null); }
}
