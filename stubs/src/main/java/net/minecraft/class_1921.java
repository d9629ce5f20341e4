// Stand-in for Minecraft's client.renderer.RenderType (class_1921): named, draws nothing.
package net.minecraft;

public class class_1921 extends class_4668 {
    public class_1921(String name) { super(name); }

    public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent:" + texture); }
}
