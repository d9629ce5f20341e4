// Stand-in for SmartBrainLib's BrainUtils: memory shortcuts over the entity's class_4095 Brain.
package net.tslat.smartbrainlib.util;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_4095;
import net.minecraft.class_4140;

public final class BrainUtils {
    private BrainUtils() { }

    @SuppressWarnings("unchecked")
    public static <T> T getMemory(class_4095<?> brain, class_4140<?> memory) {
        return brain == null ? null : (T) brain.getMemory(memory).orElse(null);
    }

    public static <T> T getMemory(class_1309 entity, class_4140<?> memory) {
        return getMemory(entity.method_18868(), memory);
    }

    public static boolean hasMemory(class_4095<?> brain, class_4140<?> memory) {
        return brain != null && brain.hasMemoryValue(memory);
    }

    public static boolean hasMemory(class_1309 entity, class_4140<?> memory) {
        return hasMemory(entity.method_18868(), memory);
    }

    /** A null value clears the memory. */
    public static <T> void setMemory(class_4095<?> brain, class_4140<T> memory, T value) {
        if (brain != null) brain.setMemory(memory, value);
    }

    public static <T> void setMemory(class_1309 entity, class_4140<T> memory, T value) {
        setMemory(entity.method_18868(), memory, value);
    }

    public static <T> void setForgettableMemory(class_1309 entity, class_4140<T> memory, T value, int expiryTicks) {
        if (entity.method_18868() != null) entity.method_18868().setMemoryWithExpiry(memory, value, expiryTicks);
    }

    public static void clearMemory(class_4095<?> brain, class_4140<?> memory) {
        if (brain != null) brain.eraseMemory(memory);
    }

    public static void clearMemory(class_1309 entity, class_4140<?> memory) {
        clearMemory(entity.method_18868(), memory);
    }

    /** The remembered attack target, else the mob's target. */
    public static class_1309 getTargetOfEntity(class_1309 entity) {
        class_1309 target = getMemory(entity, class_4140.field_22355);
        return target != null ? target : entity instanceof class_1308 mob ? mob.method_5968() : null;
    }

    /** Sets (or with null clears) both the attack-target memory and the mob's target. */
    public static void setTargetOfEntity(class_1309 entity, class_1309 target) {
        if (entity instanceof class_1308 mob) mob.method_5980(target);
        setMemory(entity, class_4140.field_22355, target);
    }
}
