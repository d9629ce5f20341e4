// Stand-in for Minecraft's network.syncher.SyncedDataHolder (class_9221): told when a synced value changes.
package net.minecraft;

public interface class_9221 {
    default void method_5674(class_2940<?> key) { } // onSyncedDataUpdated
}
