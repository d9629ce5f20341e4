// Stand-in for Minecraft's client.resources.sounds.AbstractSoundInstance (class_1102).
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_3414 field_5448;
    protected float field_5441 = 1.0F;
    protected float field_5451 = 1.0F;

    protected class_1102(class_3414 sound) { this.field_5448 = sound; }

    @Override public class_3414 sound() { return field_5448; }
}
