// Stand-in for Minecraft's world.damagesource.DamageTypes (class_8111): keys of the vanilla damage types used here.
package net.minecraft;

public interface class_8111 {
    class_5321<class_8110> field_42340 = key("in_wall");
    class_5321<class_8110> field_42347 = key("generic");
    class_5321<class_8110> field_42336 = key("fall");
    class_5321<class_8110> field_42335 = key("mob_attack");
    class_5321<class_8110> field_42342 = key("player_attack");
    class_5321<class_8110> field_42333 = key("arrow");
    class_5321<class_8110> field_42338 = key("trident");

    @SuppressWarnings("unchecked")
    private static class_5321<class_8110> key(String path) { return (class_5321<class_8110>) class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", path)); }
}
