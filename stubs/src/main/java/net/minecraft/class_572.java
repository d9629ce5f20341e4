// Stand-in for Minecraft's client.model.HumanoidModel (class_572): its body parts, plain.
package net.minecraft;

/**
 * Empty parts here; Minecraft's take theirs from a model root.
 */
public class class_572<T extends class_1309> extends class_4592<T> implements class_3881, class_3882 {
    public final class_630 field_3398 = new class_630();
    public final class_630 field_3391 = new class_630();
    public final class_630 field_3401 = new class_630();
    public final class_630 field_27433 = new class_630();
    public final class_630 field_3392 = new class_630();
    public final class_630 field_3397 = new class_630();
}
