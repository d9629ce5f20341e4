// Stand-in for Minecraft's client.renderer.entity.EntityRenderDispatcher (class_898): rendering is plain.
package net.minecraft;

import org.joml.Quaternionf;

public class class_898 {
    public final class_4184 field_4686 = new class_4184();

    public void method_3948(boolean renderShadow) { }
    public void method_24196(Quaternionf rotation) { }
    /**
     * Draws nothing; Minecraft's dispatcher renders the entity here.
     */
    public void method_3954(class_1297 e, double x, double y, double z, float yaw, float pt, class_4587 pose, class_4597 buffers, int light) { }
}
