// Stand-in for Minecraft's world.entity.FlyingMob (class_1307).
package net.minecraft;

public class class_1307 extends class_1308 {
    /**
     * Unlike the game, travel and fall damage are not overridden.
     */
    protected class_1307(class_1299<? extends class_1307> type, class_1937 level) { super(type, level); }
}
