// Stand-in for Minecraft's client.renderer.RenderStateShard (class_4668).
package net.minecraft;

public class class_4668 {
    protected final String name;

    public class_4668(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
