// Stand-in for Minecraft's world.item.ShieldItem (class_1819).
package net.minecraft;

public class class_1819 extends class_1792 implements class_5151 {
    public class_1819(class_1792.class_1793 properties) { super(properties.method_7889(1)); }
    public class_1304 method_7685() { return class_1304.field_6171; }
}
