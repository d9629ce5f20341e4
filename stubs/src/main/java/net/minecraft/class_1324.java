// Stand-in for Minecraft's world.entity.ai.attributes.AttributeInstance (class_1324): base value plus modifiers by id.
package net.minecraft;

import java.util.*;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<class_2960> permanent = new HashSet<>();
    private final class_1309 owner;
    public double field_23704;

    public class_1324(class_6880<class_1320> attribute, double baseValue, class_1309 owner) {
        this.attribute = attribute; this.field_23704 = baseValue; this.owner = owner;
    }

    /** The entity this instance belongs to (Tensura mixin accessor). */
    public class_1309 tensura$getOwner() { return owner; }
    public class_6880<class_1320> method_6198() { return attribute; }
    public double method_6201() { return field_23704; } // getBaseValue
    public void method_6192(double value) { // setBaseValue; Tensura reports every change of an entity's base value
        double previous = field_23704;
        field_23704 = value;
        if (previous != value && owner != null)
            io.github.manasmods.tensura.event.TensuraEntityEvents.ATTRIBUTE_BASE_CHANGE_EVENT.invoker().onChange(owner, this, previous, value);
    }

    public void method_26835(class_1322 m) { // addTransientModifier
        if (modifiers.containsKey(m.comp_2447())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(m.comp_2447(), m);
    }
    public void method_26837(class_1322 m) { method_26835(m); permanent.add(m.comp_2447()); } // addPermanentModifier
    public void method_55696(class_1322 m) { modifiers.put(m.comp_2447(), m); } // addOrUpdateTransientModifier
    public void method_61163(class_1322 m) { modifiers.put(m.comp_2447(), m); permanent.add(m.comp_2447()); } // addOrReplacePermanentModifier
    public boolean method_6200(class_2960 id) { permanent.remove(id); return modifiers.remove(id) != null; }
    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }
    public boolean method_6196(class_2960 id) { return modifiers.containsKey(id); } // hasModifier
    public Set<class_1322> method_6195() { return Set.copyOf(modifiers.values()); } // getModifiers
    public void method_6203() { modifiers.clear(); permanent.clear(); } // removeModifiers
    public boolean isPermanent(class_2960 id) { return permanent.contains(id); }

    /**
     * Recomputed on every call here; Minecraft caches the value until a change.
     */
    public double method_6194() { // getValue
        double base = field_23704;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) base += m.comp_2449();
        double value = base;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6330) value += base * m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) value *= 1.0 + m.comp_2449();
        return attribute.comp_349().method_6165(value);
    }
}
