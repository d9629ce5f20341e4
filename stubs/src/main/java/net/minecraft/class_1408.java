// Stand-in for Minecraft's world.entity.ai.navigation.PathNavigation (class_1408): plain, it only remembers the path it was given.
package net.minecraft;

/**
 * Unlike Minecraft, method_6348 ignores accuracy and tick does nothing, so a path stays unfinished
 * until cleared.
 */
public class class_1408 {
    protected final class_1308 mob;
    protected final class_1937 level;
    protected class_11 path;
    protected double speedModifier;
    protected boolean canFloat;
    public class_1408(class_1308 mob, class_1937 level) { this.mob = mob; this.level = level; }
    public class_11 method_6348(class_2338 pos, int accuracy) { return pos == null ? null : new class_11(pos); }
    public boolean method_6334(class_11 path, double speed) { this.path = path; this.speedModifier = speed; return path != null; }
    public boolean method_6335(class_1297 entity, double speed) { return method_6334(method_6348(entity.method_24515(), 1), speed); } // moveTo(entity)
    public class_11 method_6345() { return path; }
    public boolean method_6357() { return path == null; } // isDone
    public void method_6340() { path = null; }
    public void method_6360() { } // tick
    public void method_6354(boolean canFloat) { this.canFloat = canFloat; }
}
