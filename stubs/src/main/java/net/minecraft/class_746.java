// Stand-in for Minecraft's client.player.LocalPlayer (class_746): the client's own player, in the client level.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    public class_746(class_638 level, UUID uuid, String name) { super(level, uuid, name); }
}
