// Stand-in for Tensura's TensuraEntityEvents (Architectury-style events).
package io.github.manasmods.tensura.event;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import dev.architectury.event.EventResult;
import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.storage.player.WarpPoint;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5321;

public final class TensuraEntityEvents {
    /** Fired after an attribute's base value changed through Tensura (see setBaseValue). */
    public static final Event<AttributeBaseChange> ATTRIBUTE_BASE_CHANGE_EVENT = EventFactory.createEventResult();
    /** Fired before an entity is warped by another (spatial motion, portals); the target position may be changed. */
    public static final Event<Warp> WARP_EVENT = EventFactory.createEventResult();
    /** Fired before an entity is moved to another dimension by another. */
    public static final Event<DimensionWarp> DIMENSION_WARP_EVENT = EventFactory.createEventResult();
    /** Fired before a skill breaks or changes blocks at a position. */
    public static final Event<SkillGrief> SKILL_GRIEF_EVENT = EventFactory.createEventResult();
    /** Fired before an entity is made the target of another's ability. */
    public static final Event<EntityTarget> ENTITY_TARGET_EVENT = EventFactory.createEventResult();

    private TensuraEntityEvents() { }

    /** Sets the base value and fires ATTRIBUTE_BASE_CHANGE_EVENT when it changed. */
    public static void setBaseValue(class_1309 entity, class_1324 instance, double newBase) {
        instance.method_6192(newBase);
    }

    @FunctionalInterface
    public interface AttributeBaseChange {
        EventResult onChange(class_1309 entity, class_1324 attributeInstance, double previousBase, double newBase);
    }

    @FunctionalInterface
    public interface Warp { EventResult onWarp(class_1297 target, class_1297 warper, Changeable<class_243> position, WarpPoint.TransmissionType type); }

    @FunctionalInterface
    public interface DimensionWarp { EventResult onDimensionWarp(class_1297 target, class_1297 warper, class_5321<class_1937> dimension); }

    @FunctionalInterface
    public interface SkillGrief { EventResult onGrief(ManasSkillInstance instance, class_1937 level, class_1297 entity, double x, double y, double z); }

    @FunctionalInterface
    public interface EntityTarget { EventResult onTarget(class_1297 entity, class_1297 other, boolean flag, Changeable<?> result); }
}
