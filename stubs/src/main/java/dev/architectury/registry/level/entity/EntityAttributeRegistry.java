// Stand-in for Architectury's EntityAttributeRegistry: default attribute builders per entity type, looked up when an entity is made.
package dev.architectury.registry.level.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.class_1299;
import net.minecraft.class_5132;

public final class EntityAttributeRegistry {
    private record Registration(Supplier<? extends class_1299<?>> type, Supplier<class_5132.class_5133> attributes) { }
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();

    private EntityAttributeRegistry() { }

    public static void register(Supplier<? extends class_1299<?>> type, Supplier<class_5132.class_5133> attributes) {
        REGISTRATIONS.add(new Registration(type, attributes));
    }

    /** A fresh attribute builder for the type (the last registration wins), or null if none was registered. */
    public static class_5132.class_5133 getAttributes(class_1299<?> type) {
        class_5132.class_5133 builder = null;
        for (Registration r : REGISTRATIONS) if (r.type().get() == type) builder = r.attributes().get();
        return builder;
    }
}
