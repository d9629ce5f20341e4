// Stand-in for Minecraft's world.level.block.state.StateHolder (class_2688).
package net.minecraft;

/**
 * Empty here; Minecraft's StateHolder keeps a state's property values.
 */
public class class_2688 {
}
