// Stand-in for Minecraft's world.entity.ai.attributes.Attribute (class_1320): description id and default value.
package net.minecraft;

public class class_1320 {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;
    protected class_1320(String descriptionId, double defaultValue) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; }
    public double method_6169() { return defaultValue; } // getDefaultValue
    public double method_6165(double value) { return value; } // sanitizeValue
    public String method_26830() { return descriptionId; } // getDescriptionId
    public class_1320 method_26829(boolean syncable) { this.syncable = syncable; return this; } // setSyncable
    public boolean method_26834() { return syncable; } // isClientSyncable
    @Override public String toString() { return descriptionId; }
}
