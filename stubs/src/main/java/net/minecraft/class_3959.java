// Stand-in for Minecraft's world.level.ClipContext (class_3959): a ray from one point to another.
package net.minecraft;

/**
 * Keeps only the two ray ends; the block and fluid modes are ignored here, unlike ClipContext.
 */
public class class_3959 {
    private final class_243 from, to;
    private final class_1297 entity;

    public class_3959(class_243 from, class_243 to, class_3959.class_3960 block, class_3959.class_242 fluid, class_1297 entity) {
        this.from = from;
        this.to = to;
        this.entity = entity;
    }

    public class_243 method_17750() { return from; }
    public class_243 method_17747() { return to; }

    public static enum class_242 { field_1348, field_1345, field_1347 }
    public static enum class_3960 implements class_3959.class_3961 { field_17558, field_17559 }
    public static interface class_3961 { }
}
