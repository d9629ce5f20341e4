// Stand-in for Minecraft's world.entity.ai.navigation.FlyingPathNavigation (class_1407).
package net.minecraft;

/**
 * Door flags are stored but never read.
 */
public class class_1407 extends class_1408 {
    private boolean canOpenDoors, canPassDoors;
    public class_1407(class_1308 mob, class_1937 level) { super(mob, level); }
    public void method_6331(boolean canPassDoors) { this.canPassDoors = canPassDoors; }
    public void method_6332(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }
}
