// Stand-in for Minecraft's sounds.SoundEvents (class_3417).
package net.minecraft;

/**
 * Builds each sound from a minecraft-namespaced id; the holder fields are also registered through
 * class_7923 when the class loads.
 */
public class class_3417 {
    public static final class_6880.class_6883<class_3414> field_15015 = holder("ui.button.click");
    public static final class_3414 field_14706 = of("entity.player.attack.sweep");
    public static final class_6880<class_3414> field_15001 = holder("item.trident.throw");
    public static final class_3414 field_15213 = of("item.trident.hit");
    public static final class_6880.class_6883<class_3414> field_49044 = holder("entity.wind_charge.wind_burst");

    private static class_3414 of(String name) { return class_3414.method_47908(class_2960.method_60655("minecraft", name)); }
    private static class_6880.class_6883<class_3414> holder(String name) { return class_7923.getOrCreate(class_7924.field_41225).register(class_2960.method_60655("minecraft", name), of(name)); }
}
