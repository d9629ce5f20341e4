// Stand-in for Minecraft's world.level.LevelReader (class_4538).
package net.minecraft;

public interface class_4538 extends class_1920, class_1941 {
    boolean method_8608();
    <T> class_7225<T> method_45448(class_5321<? extends class_2378<? extends T>> registry);
}
