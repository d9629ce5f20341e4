// Stand-in for Tensura's IFlying: flight state handling; navigation is swapped when flying starts or stops.
package io.github.manasmods.tensura.entity.template.subclass;

import net.minecraft.class_1308;
import net.minecraft.class_1335;
import net.minecraft.class_1408;
import net.minecraft.class_1937;

public interface IFlying {
    boolean method_6581();
    void setFlying(boolean flying);
    void setWasFlying(boolean wasFlying);
    boolean wasFlying();
    void setFlyingTick(int tick);
    int getFlyingTick();
    class_1408 getFlyingNavigation(class_1937 level);
    class_1408 getGroundNavigation(class_1937 level);
    void switchMoveControl(class_1335 control);
    void switchNavigation(class_1408 navigation);

    default boolean canFly() { return true; }

    /** Stops flying when the entity cannot fly (any more), is in water, or is a passenger. */
    default boolean shouldStopFlying(class_1308 entity) {
        return !canFly() || entity.method_5799() || entity.method_5765();
    }

    /** Picks the navigation matching the current flight state. */
    default void initFlying(class_1308 entity) {
        setWasFlying(method_6581());
        switchNavigation(method_6581() ? getFlyingNavigation(entity.method_37908()) : getGroundNavigation(entity.method_37908()));
    }

    /** Called every tick: counts flying ticks, lands when shouldStopFlying, and swaps navigation on a change. */
    default void handleFlying(class_1308 entity) {
        if (method_6581() && shouldStopFlying(entity)) setFlying(false);
        setFlyingTick(method_6581() ? getFlyingTick() + 1 : 0);
        if (method_6581() != wasFlying()) initFlying(entity);
    }
}
