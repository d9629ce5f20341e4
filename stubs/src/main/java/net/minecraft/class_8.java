// Stand-in for Minecraft's world.level.pathfinder.NodeEvaluator (class_8): holds the mob and context while computing a path.
package net.minecraft;

public abstract class class_8 {
    public class_9316 field_49416;
    public class_1308 field_33;
    public void method_12(class_9316 context, class_1308 mob) { this.field_49416 = context; this.field_33 = mob; } // prepare
    public void method_19() { this.field_49416 = null; this.field_33 = null; }
}
