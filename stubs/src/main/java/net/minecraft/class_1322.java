// Stand-in for Minecraft's world.entity.ai.attributes.AttributeModifier (class_1322): id, amount, operation.
package net.minecraft;

public record class_1322(class_2960 comp_2447, double comp_2449, class_1322.class_1323 comp_2450) {
    public static enum class_1323 implements class_3542 {
        field_6328("add_value"), field_6330("add_multiplied_base"), field_6331("add_multiplied_total");
        private final String name;
        class_1323(String name) { this.name = name; }
        public String method_15434() { return name; } // getSerializedName
    }
}
