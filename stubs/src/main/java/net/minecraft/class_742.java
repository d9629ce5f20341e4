// Stand-in for Minecraft's client.player.AbstractClientPlayer (class_742).
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 level, UUID uuid, String name) { super(level, uuid, name); }
}
