// Stand-in for Minecraft's world.entity.TraceableEntity (class_8046).
package net.minecraft;

public interface class_8046 {
    class_1297 method_24921();
}
