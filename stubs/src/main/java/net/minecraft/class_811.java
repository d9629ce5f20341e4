// Stand-in for Minecraft's world.item.ItemDisplayContext (class_811).
package net.minecraft;

public enum class_811 implements class_3542 {
    field_4315("none"), field_4320("thirdperson_righthand"), field_4319("fixed");
    private final String name;
    class_811(String name) { this.name = name; }
    public String method_15434() { return name; }
}
