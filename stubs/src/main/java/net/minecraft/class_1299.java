// Stand-in for Minecraft's world.entity.EntityType (class_1299): factory, category, size and id of an entity kind.
package net.minecraft;

import java.util.*;

public class class_1299<T extends class_1297> implements class_7695, class_5575 {
    private static final Map<String, class_1299<?>> BY_ID = new LinkedHashMap<>();
    public static final class_1299<class_3222> field_6097 = class_1299.class_1300.<class_3222>method_5903(null, class_1311.field_17715).method_17687(0.6F, 1.8F).method_5905("player");
    public static final class_1299<class_1542> field_6052 = class_1299.class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F).method_5905("item");
    public static final class_1299<class_1314> field_6091 = class_1299.class_1300.<class_1314>method_5903(class_1314::new, class_1311.field_6302).method_17687(0.6F, 2.9F).method_5905("enderman");
    public static final class_1299<class_1642> field_6051 = class_1299.class_1300.<class_1642>method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6F, 1.95F).method_5905("zombie");

    private final class_4049<T> factory;
    private final class_1311 category;
    private final float width, height, eyeHeight;
    private final int trackingRange;
    private final String id;

    protected class_1299(class_4049<T> factory, class_1311 category, float width, float height, float eyeHeight, int trackingRange, String id) {
        this.factory = factory; this.category = category; this.width = width; this.height = height; this.eyeHeight = eyeHeight;
        this.trackingRange = trackingRange; this.id = id.contains(":") ? id : "minecraft:" + id;
        // Minecraft's EntityType constructor registers nothing; this stub also records each type
        // it builds by id, a later type replacing an earlier one with the same id.
        synchronized (BY_ID) { BY_ID.put(this.id, this); }
    }

    /** A new entity of this type in the level, or null if it cannot be made this way. */
    public T method_5883(class_1937 level) { return factory == null ? null : factory.create(this, level); }
    public class_1311 method_5891() { return category; } // getCategory
    public float method_17685() { return width; } // getWidth
    public float method_17686() { return height; } // getHeight
    public float eyeHeight() { return eyeHeight < 0 ? height * 0.85F : eyeHeight; }
    public int method_18387() { return trackingRange; } // clientTrackingRange
    public String method_5882() { return "entity." + arch$registryName().toString().replace(':', '.'); } // getDescriptionId
    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); } // getDescription
    public String idString() { return id; }

    /** The id in the entity type registry, else the id given to build. */
    public class_2960 arch$registryName() {
        class_2960 name = class_7923.field_41177.method_10221(this);
        return name != null ? name : class_2960.method_60654(id);
    }
    /** Looks a type up by id ("minecraft:item", "beyond_gacha_c:benimaru"): the registry first, then the types built so far. */
    public static Optional<class_1299<?>> method_5898(String id) { // byString
        String full = id.contains(":") ? id : "minecraft:" + id;
        class_1299<?> registered = class_7923.field_41177.method_10223(class_2960.method_60654(full));
        if (registered != null) return Optional.of(registered);
        // Only this stub falls back to types built but not registered; Minecraft's byString looks
        // in the registry alone.
        synchronized (BY_ID) { return Optional.ofNullable(BY_ID.get(full)); }
    }
    public static List<class_1299<?>> allTypes() { synchronized (BY_ID) { return new ArrayList<>(new LinkedHashSet<>(BY_ID.values())); } }

    /** Makes the entity saved in the tag (its "id" names the type) and loads it. */
    public static Optional<class_1297> method_5892(class_2487 tag, class_1937 level) { // create(tag, level)
        return method_5898(tag.method_10558("id")).map(t -> t.method_5883(level)).map(e -> { e.method_5651(tag); return (class_1297) e; });
    }

    @Override public String toString() { return "EntityType[" + id + "]"; }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 category;
        private float width = 0.6F, height = 1.8F, eyeHeight = -1;
        private int trackingRange = 5;
        private class_1300(class_4049<T> factory, class_1311 category) { this.factory = factory; this.category = category; }
        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 category) { return new class_1300<>(factory, category); }
        public class_1299.class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; }
        public class_1299.class_1300<T> method_55687(float eyeHeight) { this.eyeHeight = eyeHeight; return this; }
        public class_1299.class_1300<T> method_27299(int range) { this.trackingRange = range; return this; }
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, category, width, height, eyeHeight, trackingRange, id); }
    }

    @FunctionalInterface
    public static interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 level);
    }
}
