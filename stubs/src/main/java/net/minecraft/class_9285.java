// Stand-in for Minecraft's world.item.component.ItemAttributeModifiers (class_9285): attribute modifiers an item grants per slot group.
package net.minecraft;

import java.util.*;

public record class_9285(List<class_9285.class_9287> modifiers, boolean showInTooltip) {
    public static final class_9285 field_49326 = new class_9285(List.of(), true);

    public static class_9285.class_9286 method_57480() { return new class_9286(); }

    public record class_9287(class_6880<?> attribute, class_1322 modifier, class_9274 slot) { }

    public static class class_9286 {
        private final List<class_9285.class_9287> entries = new ArrayList<>();
        public class_9285.class_9286 method_57487(class_6880<?> attribute, class_1322 modifier, class_9274 slot) {
            entries.add(new class_9287(attribute, modifier, slot));
            return this;
        }
        public class_9285 method_57486() { return new class_9285(List.copyOf(entries), true); }
    }
}
