// Stand-in for Minecraft's world.level.CollisionGetter (class_1941).
package net.minecraft;

public interface class_1941 extends class_1922 {
    boolean method_52569(class_1297 entity, class_238 box);
    boolean method_8587(class_1297 entity, class_238 box);
}
