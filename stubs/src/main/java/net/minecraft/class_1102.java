// Stand-in for Minecraft's client.resources.sounds.AbstractSoundInstance (class_1102): a sound id with volume and pitch.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_2960 field_5448;
    protected float field_5442 = 1.0F;
    protected float field_5441 = 1.0F;

    protected class_1102(class_3414 sound) { this.field_5448 = sound.method_14833(); }

    @Override public class_2960 method_4775() { return field_5448; }
    public float method_4781() { return field_5442; }
    public float method_4782() { return field_5441; }
}
