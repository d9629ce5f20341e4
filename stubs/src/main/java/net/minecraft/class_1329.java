// Stand-in for Minecraft's world.entity.ai.attributes.RangedAttribute (class_1329): an attribute clamped to [min, max].
package net.minecraft;

public class class_1329 extends class_1320 {
    private final double minValue, maxValue;
    /**
     * Unlike Minecraft, a minimum above the maximum is not rejected.
     */
    public class_1329(String descriptionId, double defaultValue, double min, double max) { super(descriptionId, defaultValue); this.minValue = min; this.maxValue = max; }
    public double method_35062() { return minValue; } // getMinValue
    public double method_35063() { return maxValue; } // getMaxValue
    @Override public double method_6165(double value) { return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(maxValue, value)); }
}
