// Stand-in for Minecraft's world.phys.BlockHitResult (class_3965): a block hit or a miss.
package net.minecraft;

/**
 * Carries no hit face or inside flag, unlike BlockHitResult; method_17778 builds a miss.
 */
public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final boolean miss;
    public class_3965(class_243 location, class_2338 blockPos, boolean miss) { super(location); this.blockPos = blockPos; this.miss = miss; }
    public static class_3965 method_17778(class_243 location, class_2338 blockPos) { return new class_3965(location, blockPos, true); } // miss
    public class_2338 method_17777() { return blockPos; } // getBlockPos
    @Override public class_239.class_240 method_17783() { return miss ? class_239.class_240.field_1333 : class_239.class_240.field_1332; }
}
