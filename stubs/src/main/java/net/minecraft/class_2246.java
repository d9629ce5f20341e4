// Stand-in for Minecraft's world.level.block.Blocks (class_2246).
package net.minecraft;

/**
 * Only air and stone are defined.
 */
public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("minecraft:air");
    public static final class_2248 field_10340 = new class_2248("minecraft:stone");
}
