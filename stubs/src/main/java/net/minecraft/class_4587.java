// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack (class_4587): a real stack of transform matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22903() { class_4665 p = stack.getLast(); stack.addLast(new class_4665(new Matrix4f(p.pose), new Matrix3f(p.normal))); }
    /**
     * Ignores a pop of the last entry, which the game would remove anyway.
     */
    public void method_22909() { if (stack.size() > 1) stack.removeLast(); }
    public void method_46416(float x, float y, float z) { stack.getLast().pose.translate(x, y, z); }
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    /**
     * Leaves the normal matrix unscaled; the game also adjusts it for the scale.
     */
    public void method_22905(float x, float y, float z) { stack.getLast().pose.scale(x, y, z); }
    public void method_22907(Quaternionf q) { stack.getLast().pose.rotate(q); stack.getLast().normal.rotate(q); }
    public class_4665 method_23760() { return stack.getLast(); }

    public static final class class_4665 {
        final Matrix4f pose;
        final Matrix3f normal;
        class_4665(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }
        public Matrix4f method_23761() { return pose; }
        public Matrix3f method_23762() { return normal; }
    }
}
