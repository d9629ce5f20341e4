// Stand-in for Minecraft's world.entity.ai.behavior.BehaviorControl (class_7893): a brain task that can start, tick and stop (Mojang member names).
package net.minecraft;

public interface class_7893<E extends class_1309> {
    class_4097.class_4098 getStatus();
    boolean tryStart(class_3218 level, E entity, long gameTime);
    void tickOrStop(class_3218 level, E entity, long gameTime);
    void doStop(class_3218 level, E entity, long gameTime);
    default String debugString() { return getClass().getSimpleName(); }
}
