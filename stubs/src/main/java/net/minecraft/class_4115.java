// Stand-in for Minecraft's world.entity.ai.behavior.PositionTracker (class_4115): something to look or walk at.
package net.minecraft;

public interface class_4115 {
    class_243 method_18991(); // currentPosition
    class_2338 method_18989(); // currentBlockPosition
    boolean method_18990(class_1309 entity); // isVisibleBy
}
