// Stand-in for Minecraft's network.RegistryFriendlyByteBuf (class_9129): the buffer payload codecs use (registries are global here).
package net.minecraft;

public class class_9129 extends class_2540 {
    public class_9129() {}
    public class_9129(byte[] bytes) { super(bytes); }
}
