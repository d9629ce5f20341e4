// Stand-in for Minecraft's world.level.pathfinder.PathfindingContext (class_9316): the level and mob a path is computed in.
package net.minecraft;

public class class_9316 {
    private final class_1937 level;
    private final class_1308 mob;
    public class_9316(class_1937 level, class_1308 mob) { this.level = level; this.mob = mob; }
    public class_1937 level() { return level; }
    public class_1308 mob() { return mob; }
}
