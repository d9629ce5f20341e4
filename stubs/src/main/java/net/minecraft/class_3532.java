// Stand-in for Minecraft's util.Mth (class_3532).
package net.minecraft;

/**
 * Wraps java.lang.Math; sin and cos call Math directly rather than reading Mth's lookup table.
 */
public class class_3532 {
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    /** lerp(delta, start, end). */
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
    public static int method_15357(double v) { return (int) Math.floor(v); }
    public static int method_15384(double v) { return (int) Math.ceil(v); }
    public static float method_15374(float v) { return (float) Math.sin(v); }
    public static float method_15362(float v) { return (float) Math.cos(v); }
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
}
