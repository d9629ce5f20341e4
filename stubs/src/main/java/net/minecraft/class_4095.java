// Stand-in for Minecraft's world.entity.ai.Brain (class_4095): memories (with expiry) and activities. Members other than the project's use Mojang names.
package net.minecraft;

import java.util.*;

/**
 * Stores memories with optional tick countdowns, plus core and active activity sets. Unlike Brain,
 * which ignores writes to memory types it never registered, a write here is always stored.
 */
public class class_4095<E extends class_1309> {
    private final Map<class_4140<?>, Object> memories = new LinkedHashMap<>();
    private final Map<class_4140<?>, Long> expiries = new HashMap<>();
    private final Set<class_4140<?>> registered = new LinkedHashSet<>();
    private Set<class_4168> coreActivities = new HashSet<>();
    private final Set<class_4168> activeActivities = new LinkedHashSet<>();
    private class_4168 defaultActivity = class_4168.field_18595;

    public class_4095(Collection<? extends class_4140<?>> memoryTypes) { registered.addAll(memoryTypes); }

    // --- memories (setting a value registers its type)
    public void registerMemory(class_4140<?> type) { registered.add(type); }
    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(class_4140<U> type) { return Optional.ofNullable((U) memories.get(type)); }
    public <U> void setMemory(class_4140<U> type, U value) { setMemoryWithExpiry(type, value, Long.MAX_VALUE); }
    public <U> void setMemory(class_4140<U> type, Optional<? extends U> value) { setMemory(type, value.orElse(null)); }
    public <U> void setMemoryWithExpiry(class_4140<U> type, U value, long ticks) {
        registered.add(type);
        if (value == null || value instanceof Collection<?> c && c.isEmpty()) { eraseMemory(type); return; }
        memories.put(type, value);
        if (ticks == Long.MAX_VALUE) expiries.remove(type); else expiries.put(type, ticks);
    }
    public void eraseMemory(class_4140<?> type) { memories.remove(type); expiries.remove(type); }
    public boolean hasMemoryValue(class_4140<?> type) { return memories.containsKey(type); }
    public boolean isMemoryValue(class_4140<?> type, Object value) { return Objects.equals(memories.get(type), value); }
    /**
     * A memory that does not expire gives 0 here, whereas Brain reports Long.MAX_VALUE for it.
     */
    public long getTimeUntilExpiry(class_4140<?> type) { return expiries.getOrDefault(type, 0L); }
    /**
     * Brain answers false for a memory type it never registered. Here only a stored value is
     * checked, and field_18458 always passes.
     */
    public boolean checkMemory(class_4140<?> type, class_4141 status) {
        return switch (status) {
            case field_18456 -> memories.containsKey(type);
            case field_18457 -> !memories.containsKey(type);
            case field_18458 -> true;
        };
    }
    public Map<class_4140<?>, Object> getMemories() { return Collections.unmodifiableMap(memories); }
    /** Counts expiring memories down by one tick and drops the ones that ran out. */
    public void forgetOutdatedMemories() {
        for (class_4140<?> type : List.copyOf(expiries.keySet())) {
            long left = expiries.get(type) - 1;
            if (left <= 0) eraseMemory(type); else expiries.put(type, left);
        }
    }

    // --- activities
    public void setCoreActivities(Set<class_4168> activities) { coreActivities = new HashSet<>(activities); }
    public Set<class_4168> getCoreActivities() { return Collections.unmodifiableSet(coreActivities); }
    public void setDefaultActivity(class_4168 activity) { defaultActivity = activity; }
    public void useDefaultActivity() { setActiveActivity(defaultActivity); }
    /**
     * Switches activity without checking any memory requirements, which Brain does before
     * switching.
     */
    public void setActiveActivity(class_4168 activity) {
        activeActivities.clear();
        activeActivities.addAll(coreActivities);
        activeActivities.add(activity);
    }
    public boolean isActive(class_4168 activity) { return activeActivities.contains(activity); }
    public Set<class_4168> getActiveActivities() { return Collections.unmodifiableSet(activeActivities); }
    public Optional<class_4168> getActiveNonCoreActivity() { return activeActivities.stream().filter(a -> !coreActivities.contains(a)).findFirst(); }

    /** A brain tick: memories expire (sensors and behaviours are run by SmartBrainLib's brain). */
    public void method_19542(class_3218 level, E entity) { forgetOutdatedMemories(); } // tick

    /** Makes brains for an entity kind: the memory types they start with. */
    public static class class_5303<E extends class_1309> {
        private final Collection<? extends class_4140<?>> memoryTypes;
        public class_5303(Collection<? extends class_4140<?>> memoryTypes) { this.memoryTypes = memoryTypes; }
        public class_5303() { this(List.of()); }
        public class_4095<E> method_28335() { return new class_4095<>(memoryTypes); } // makeBrain
    }
}
