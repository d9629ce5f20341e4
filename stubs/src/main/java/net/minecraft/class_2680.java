// Stand-in for Minecraft's world.level.block.state.BlockState (class_2680).
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    /**
     * Takes only the block, whereas Minecraft's constructor also takes the property values and a
     * codec.
     */
    public class_2680(class_2248 block) { super(block); }
    @Override public String toString() { return "Block{" + method_26204() + "}"; }
}
