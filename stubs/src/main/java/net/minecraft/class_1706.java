// Stand-in for Minecraft's world.inventory.AnvilMenu (class_1706): vanilla combining is not modelled; the result starts empty.
package net.minecraft;

public class class_1706 extends class_4861 {
    public final class_3915 field_7770 = class_3915.method_17403();

    public void method_24928() {
        method_7611(2).method_7673(class_1799.field_8037);
        field_7770.method_17404(0);
        method_7623();
    }
}
