// Stand-in for Minecraft's client.renderer.entity.EntityRenderer (class_897): rendering is plain.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) { this.field_4676 = context.method_32166(); }

    public void method_3936(T entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) { }
    /**
     * Always 0; Minecraft's gives 15 when burning, else block light.
     */
    protected int method_24087(T entity, class_2338 pos) { return 0; }
    protected float method_55831(T entity) { return field_4673; }
    public abstract class_2960 method_3931(T entity);
}
