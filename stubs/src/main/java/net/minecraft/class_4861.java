// Stand-in for Minecraft's world.inventory.ItemCombinerMenu (class_4861): two inputs (slots 0, 1) and a result (slot 2).
package net.minecraft;

public abstract class class_4861 extends class_1703 {
    protected final class_1277 field_22480 = new class_1277(2);
    protected final class_1277 field_22479 = new class_1277(1);

    /**
     * No player inventory slots, unlike Minecraft.
     */
    protected class_4861() {
        method_7621(new class_1735(field_22480, 0, 27, 47));
        method_7621(new class_1735(field_22480, 1, 76, 47));
        method_7621(new class_1735(field_22479, 0, 134, 47));
    }

    public abstract void method_24928();
}
