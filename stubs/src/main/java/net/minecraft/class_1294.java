// Stand-in for Minecraft's world.effect.MobEffects (class_1294).
package net.minecraft;

public class class_1294 {
    /**
     * The holder has no key, so key checks fail, unlike the registered effect.
     */
    public static final class_6880<class_1291> field_5905 = new DirectHolder<>("invisibility", new class_1291(class_4081.field_18271, 0xF6F6F6), null);
}
