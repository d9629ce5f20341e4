// Stand-in for Minecraft's ChatFormatting (class_124): the formattings the mod uses, with their real colours.
package net.minecraft;

public enum class_124 implements class_3542 {
    field_1061("RED", 'c', 0xFF5555), field_1060("GREEN", 'a', 0x55FF55), field_1078("BLUE", '9', 0x5555FF),
    field_1065("GOLD", '6', 0xFFAA00), field_1054("YELLOW", 'e', 0xFFFF55), field_1056("ITALIC", 'o', null),
    field_1075("AQUA", 'b', 0x55FFFF), field_1076("LIGHT_PURPLE", 'd', 0xFF55FF), field_1080("GRAY", '7', 0xAAAAAA);

    private final String mojangName;
    private final char code;
    private final Integer color;

    class_124(String mojangName, char code, Integer color) { this.mojangName = mojangName; this.code = code; this.color = color; }

    /** RGB colour; null for modifiers such as ITALIC. */
    public Integer method_532() { return color; }
    public boolean isColor() { return color != null; }
    public String getName() { return mojangName.toLowerCase(java.util.Locale.ROOT); }
    @Override public String toString() { return "\u00a7" + code; }
}
