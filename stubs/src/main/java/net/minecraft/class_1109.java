// Stand-in for Minecraft's client.resources.sounds.SimpleSoundInstance (class_1109): a UI sound with its pitch.
package net.minecraft;

public class class_1109 extends class_1102 {
    public class_1109(class_3414 sound, float volume, float pitch) {
        super(sound);
        this.field_5442 = volume;
        this.field_5441 = pitch;
    }

    public static class_1109 method_4758(class_3414 sound, float pitch) { return new class_1109(sound, 0.25F, pitch); }
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) { return method_4758(sound.comp_349(), pitch); }
}
