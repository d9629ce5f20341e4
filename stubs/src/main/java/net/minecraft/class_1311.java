// Stand-in for Minecraft's world.entity.MobCategory (class_1311).
package net.minecraft;

public enum class_1311 implements class_3542 {
    /**
     * Minecraft defines more categories than these.
     */
    field_6302("monster"), field_6294("creature"), field_17715("misc");
    private final String name;
    class_1311(String name) { this.name = name; }
    public String method_15434() { return name; }
}
