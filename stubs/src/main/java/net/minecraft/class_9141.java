// Stand-in for Minecraft's network.codec.StreamDecoder (class_9141).
package net.minecraft;

@FunctionalInterface
public interface class_9141<I, T> {
    T decode(I buf);
}
