// Stand-in for Minecraft's world.item.ArmorItem (class_1738): an item worn in the armor slot of its type.
package net.minecraft;

/**
 * Unlike Minecraft, right-click does not equip it and the material adds no armor attributes.
 */
public class class_1738 extends class_1792 implements class_5151 {
    protected final class_6880<?> material;
    protected final class_1738.class_8051 type;

    public class_1738(class_6880<?> material, class_1738.class_8051 type, class_1792.class_1793 properties) {
        super(properties);
        this.material = material;
        this.type = type;
    }

    public class_1738.class_8051 method_48398() { return type; }
    public class_1304 method_7685() { return type.slot; }

    public static enum class_8051 implements class_3542 {
        field_41934(class_1304.field_6169, "helmet"), field_41935(class_1304.field_6174, "chestplate"),
        field_41936(class_1304.field_6172, "leggings"), field_41937(class_1304.field_6166, "boots");
        final class_1304 slot;
        final String name;
        class_8051(class_1304 slot, String name) { this.slot = slot; this.name = name; }
        public class_1304 method_48399() { return slot; }
        public String method_15434() { return name; }
    }
}
