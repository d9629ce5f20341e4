// Stand-in for Minecraft's world.item.Equipable (class_5151): items worn in an equipment slot.
package net.minecraft;

public interface class_5151 {
    class_1304 method_7685();
}
