// Stand-in for Minecraft's world.level.pathfinder.Path (class_11): path finding is plain here, a path only knows its target.
package net.minecraft;

public class class_11 {
    private final class_2338 target;
    public class_11(class_2338 target) { this.target = target; }
    public class_2338 method_48() { return target; }
    /**
     * Always true here, while the real path tells whether it reached the target.
     */
    public boolean method_21655() { return true; } // canReach
}
