// Stand-in for Minecraft's world.entity.ai.sensing.Sensing (class_1413): line-of-sight checks for a mob.
package net.minecraft;

public class class_1413 {
    private final class_1308 mob;
    public class_1413(class_1308 mob) { this.mob = mob; }
    public boolean method_6369(class_1297 entity) { return entity != null && mob.method_6057(entity); }
}
