// Stand-in for Minecraft's network.codec.StreamMemberEncoder (class_9143): an encoder that is a method of the value.
package net.minecraft;

@FunctionalInterface
public interface class_9143<O, T> {
    void encode(T value, O buf);
}
