// Stand-in for Minecraft's world.effect.MobEffectInstance (class_1293): an effect with duration and amplifier.
package net.minecraft;

public class class_1293 implements Comparable<class_1293> {
    private final class_6880<class_1291> effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient, visible, showIcon;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public class_1293(class_6880<class_1291> effect, int duration) { this(effect, duration, 0); }

    public class_6880<class_1291> method_5579() { return effect; }
    public int method_5584() { return duration; } // getDuration
    public int method_5578() { return amplifier; } // getAmplifier
    public boolean method_5591() { return ambient; } // isAmbient
    public boolean method_5581() { return visible; } // isVisible
    public boolean method_5592() { return showIcon; } // showIcon
    public boolean method_48559() { return duration == -1; } // isInfiniteDuration
    /** Counts one tick down; false once the effect has run out. */
    public boolean tickDown() { if (duration > 0) duration--; return duration != 0; }

    /**
     * Orders by amplifier, highest first; Minecraft's MobEffectInstance instead compares ambience,
     * infinite duration, duration and effect colour, and never looks at the amplifier.
     */
    @Override public int compareTo(class_1293 o) { return Integer.compare(o.amplifier, amplifier); }
    @Override public String toString() { return effect + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
