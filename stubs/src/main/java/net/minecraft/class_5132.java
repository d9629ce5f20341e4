// Stand-in for Minecraft's world.entity.ai.attributes.AttributeSupplier (class_5132): default base values per attribute.
package net.minecraft;

import java.util.*;

public class class_5132 {
    private final Map<class_6880<class_1320>, Double> instances;
    private class_5132(Map<class_6880<class_1320>, Double> instances) { this.instances = instances; }

    public boolean method_27310(class_6880<class_1320> attribute) { return instances.containsKey(attribute); } // hasAttribute
    public double method_26864(class_6880<class_1320> attribute) { // getBaseValue
        Double v = instances.get(attribute);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return v;
    }
    public Map<class_6880<class_1320>, Double> values() { return Collections.unmodifiableMap(instances); }
    /** Fresh instances for an entity. */
    public Map<class_6880<class_1320>, class_1324> createInstances(class_1309 owner) {
        Map<class_6880<class_1320>, class_1324> map = new LinkedHashMap<>();
        instances.forEach((a, v) -> map.put(a, new class_1324(a, v, owner)));
        return map;
    }

    public static class_5132.class_5133 method_26861() { return new class_5133(); } // builder

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> instances = new LinkedHashMap<>();
        public class_5132.class_5133 method_26868(class_6880<class_1320> attribute, double value) { instances.put(attribute, value); return this; }
        public class_5132.class_5133 method_26867(class_6880<class_1320> attribute) { return method_26868(attribute, attribute.comp_349().method_6169()); }
        public class_5132 method_26866() { return new class_5132(new LinkedHashMap<>(instances)); } // build
    }
}
