// Stand-in for Minecraft's world.level.pathfinder.WalkNodeEvaluator (class_14): path finding is plain, every place counts as walkable.
package net.minecraft;

public class class_14 extends class_8 {
    /**
     * A fixed type, unlike Minecraft, which inspects blocks.
     */
    public class_7 method_31932(int x, int y, int z) { return class_7.field_12; }
    public static class_7 method_57625(class_1308 mob, class_2338 pos) { return class_7.field_12; }
}
