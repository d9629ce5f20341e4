// Stand-in for Minecraft's server.level.ServerPlayer (class_3222): the player on the server, with its server and permission level.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import java.util.UUID;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    /**
     * Zero until set; Minecraft reads operator status.
     */
    private int permissionLevel;

    public class_3222(MinecraftServer server, class_3218 level, UUID uuid, String name) {
        super(level, uuid, name);
        this.field_13995 = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }
    @Override public MinecraftServer method_5682() { return field_13995; }
    @Override public int method_5691() { return permissionLevel; }
    public void setPermissionLevel(int level) { this.permissionLevel = level; }
}
