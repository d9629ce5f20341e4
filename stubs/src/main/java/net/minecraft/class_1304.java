// Stand-in for Minecraft's world.entity.EquipmentSlot (class_1304).
package net.minecraft;

public enum class_1304 implements class_3542 {
    field_6173("mainhand", false, 0), field_6171("offhand", false, 1), field_6166("feet", true, 0),
    /**
     * Has no body slot, unlike Minecraft's EquipmentSlot, which also lists BODY for animal armour.
     */
    field_6172("legs", true, 1), field_6174("chest", true, 2), field_6169("head", true, 3);
    private final String name;
    private final boolean armor;
    private final int index;
    class_1304(String name, boolean armor, int index) { this.name = name; this.armor = armor; this.index = index; }
    public boolean method_46643() { return armor; }
    public int method_5927() { return index; } // getIndex
    public String method_5923() { return name; } // getName
    public String method_15434() { return name; }
}
