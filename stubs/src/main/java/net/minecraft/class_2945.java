// Stand-in for Minecraft's network.syncher.SynchedEntityData (class_2945): the values an entity syncs, by accessor.
package net.minecraft;

import java.util.*;

public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
    private final class_9221 holder;
    private final Map<class_2940<?>, Object> values;
    private final Set<class_2940<?>> dirty = new LinkedHashSet<>();

    private class_2945(class_9221 holder, Map<class_2940<?>, Object> values) { this.holder = holder; this.values = values; }

    /** Ids continue from the nearest superclass that defined any, as in Minecraft. */
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_9221> clazz, class_2941<T> serializer) {
        // No upper bound is enforced here, unlike Minecraft, which throws once an id passes 254.
        int id;
        if (LAST_ID.containsKey(clazz)) id = LAST_ID.get(clazz) + 1;
        else {
            id = 0;
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass())
                if (LAST_ID.containsKey(c)) { id = LAST_ID.get(c) + 1; break; }
        }
        LAST_ID.put(clazz, id);
        return new class_2940<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Data value id not found: " + key + " in " + holder.getClass().getName());
        return (T) values.get(key);
    }

    public <T> void method_12778(class_2940<T> key, T value) { method_49743(key, value, false); }

    public <T> void method_49743(class_2940<T> key, T value, boolean force) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Data value id not found: " + key + " in " + holder.getClass().getName());
        if (force || !Objects.equals(values.get(key), value)) {
            values.put(key, value);
            dirty.add(key);
            holder.method_5674(key);
        }
    }

    public boolean method_12786(class_2940<?> key) { return values.containsKey(key); } // has (stand-in helper)
    public boolean method_12790() { return !dirty.isEmpty(); } // isDirty
    /**
     * Gives the dirty accessors, not packed values, and an empty set where Minecraft returns null.
     */
    public Set<class_2940<?>> packDirty() { Set<class_2940<?>> s = new LinkedHashSet<>(dirty); dirty.clear(); return s; }

    public static class class_9222 {
        private final class_9221 holder;
        private final Map<class_2940<?>, Object> values = new LinkedHashMap<>();
        public class_9222(class_9221 holder) { this.holder = holder; }
        public <T> class_2945.class_9222 method_56912(class_2940<T> key, T value) {
            if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate id value for " + key);
            values.put(key, value);
            return this;
        }
        /**
         * Gaps in the ids are accepted here, whereas Minecraft's build throws for any undefined
         * id.
         */
        public class_2945 method_56911() { return new class_2945(holder, new LinkedHashMap<>(values)); }
    }
}
