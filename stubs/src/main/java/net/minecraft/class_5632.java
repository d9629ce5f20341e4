// Stand-in for Minecraft's world.inventory.tooltip.TooltipComponent (class_5632).
package net.minecraft;

public interface class_5632 {
}
