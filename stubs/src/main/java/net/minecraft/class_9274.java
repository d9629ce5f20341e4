// Stand-in for Minecraft's world.entity.EquipmentSlotGroup (class_9274): the slots an item modifier applies in.
package net.minecraft;

import java.util.function.Predicate;

public enum class_9274 implements class_3542 {
    field_49216("any", s -> true), field_49217("mainhand", s -> s == class_1304.field_6173), field_49218("offhand", s -> s == class_1304.field_6171),
    field_49219("hand", s -> !s.method_46643()), field_49220("feet", s -> s == class_1304.field_6166), field_49221("legs", s -> s == class_1304.field_6172),
    field_49222("chest", s -> s == class_1304.field_6174), field_49223("head", s -> s == class_1304.field_6169), field_49224("armor", class_1304::method_46643);
    private final String name;
    private final Predicate<class_1304> predicate;
    class_9274(String name, Predicate<class_1304> predicate) { this.name = name; this.predicate = predicate; }
    public boolean method_57286(class_1304 slot) { return predicate.test(slot); } // test
    public String method_15434() { return name; }
    public static class_9274 method_59524(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> field_49217; case field_6171 -> field_49218; case field_6166 -> field_49220;
            case field_6172 -> field_49221; case field_6174 -> field_49222; case field_6169 -> field_49223;
        };
    }
}
