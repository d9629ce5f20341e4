// Stand-in for Minecraft's client.renderer.texture.AbstractTexture (class_1044).
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
    @Override public void close() { }
}
