// Stand-in for Minecraft's world.entity.ai.memory.WalkTarget (class_4142): where to walk, how fast, how close.
package net.minecraft;

public class class_4142 {
    private final class_4115 target;
    private final float speedModifier;
    private final int closeEnoughDist;
    public class_4142(class_4115 target, float speedModifier, int closeEnoughDist) { this.target = target; this.speedModifier = speedModifier; this.closeEnoughDist = closeEnoughDist; }
    public class_4142(class_1297 entity, float speedModifier, int closeEnoughDist) { this(new class_4102(entity, false), speedModifier, closeEnoughDist); }
    public class_4115 method_19094() { return target; }
    public float method_19095() { return speedModifier; } // getSpeedModifier
    public int method_19096() { return closeEnoughDist; } // getCloseEnoughDist
}
