// Stand-in for Minecraft's world.effect.MobEffect (class_1291): category and colour of a status effect.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    public class_1291(class_4081 category, int color) { this.category = category; this.color = color; }
    public class_4081 method_18792() { return category; } // getCategory
    public int method_5556() { return color; } // getColor
    public boolean method_5573() { return category == class_4081.field_18271; } // isBeneficial
}
