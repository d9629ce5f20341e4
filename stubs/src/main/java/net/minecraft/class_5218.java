// Stand-in for Minecraft's world.level.storage.LevelResource (class_5218): a path inside the world folder.
package net.minecraft;

public class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");
    public static final class_5218 field_24182 = new class_5218("playerdata");
    private final String id;

    public class_5218(String id) { this.id = id; }
    public String method_27423() { return id; }
}
