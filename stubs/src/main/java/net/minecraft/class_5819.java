// Stand-in for Minecraft's util.RandomSource (class_5819), over java.util.Random.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    int method_43048(int bound);
    float method_43057();
    double method_43058();
    double method_43059();
    boolean method_43056();
    void method_43052(long seed);

    /** In [min, max). */
    default int method_43051(int min, int max) {
        if (min >= max) throw new IllegalArgumentException("bound - origin is non positive");
        return min + method_43048(max - min);
    }
    /** In [min, max]. */
    default int method_39332(int min, int max) { return method_43051(min, max + 1); }

    /**
     * Backed by java.util.Random here, whereas Minecraft's create methods return its own
     * LegacyRandomSource and seed the no-argument one from RandomSupport.
     */
    static class_5819 method_43047() { return create(new Random().nextLong()); }
    static class_5819 create(long seed) { return new JavaRandom(new Random(seed)); }

    record JavaRandom(Random random) implements class_5819 {
        public int method_43048(int bound) { return random.nextInt(bound); }
        public float method_43057() { return random.nextFloat(); }
        public double method_43058() { return random.nextDouble(); }
        public double method_43059() { return random.nextGaussian(); }
        public boolean method_43056() { return random.nextBoolean(); }
        public void method_43052(long seed) { random.setSeed(seed); }
    }
}
