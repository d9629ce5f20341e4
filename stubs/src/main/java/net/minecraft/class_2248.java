// Stand-in for Minecraft's world.level.block.Block (class_2248): a block kind with its default state.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);
    private final String name;

    public class_2248(String name) { this.name = name; }

    public class_2680 method_9564() { return defaultState; }
    /**
     * Always air, unlike Minecraft, which gives the block's item.
     */
    public class_1792 method_8389() { return class_1802.field_8162; }
    @Override public String toString() { return name; }
}
