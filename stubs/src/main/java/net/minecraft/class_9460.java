// Stand-in for Minecraft's world.entity.EquipmentUser (class_9460).
package net.minecraft;

public interface class_9460 {
    void method_5673(class_1304 slot, class_1799 stack);
    class_1799 method_6118(class_1304 slot);
}
