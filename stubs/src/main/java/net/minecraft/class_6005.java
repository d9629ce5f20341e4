// Stand-in for Minecraft's util.random.SimpleWeightedRandomList (class_6005): values with integer weights.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_6005<T> extends class_6012<T> {
    private final int[] weights;
    private final int total;

    private class_6005(List<T> values, List<Integer> weights) {
        super(values);
        this.weights = weights.stream().mapToInt(Integer::intValue).toArray();
        // The sum is not checked for int overflow here, unlike Minecraft, which throws when the
        // weights total more than Integer.MAX_VALUE.
        this.total = this.weights.length == 0 ? 0 : java.util.Arrays.stream(this.weights).sum();
    }

    public static <T> class_6006<T> method_34971() { return new class_6006<>(); }

    /** A value picked with probability weight / total weight. */
    public Optional<T> method_34973(class_5819 random) { // getRandomValue
        if (total <= 0) return Optional.empty();
        int r = random.method_43048(total);
        for (int i = 0; i < weights.length; i++) if ((r -= weights[i]) < 0) return Optional.of(items.get(i));
        return Optional.empty();
    }

    public static class class_6006<T> {
        private final List<T> values = new ArrayList<>();
        private final List<Integer> weights = new ArrayList<>();

        public class_6006<T> method_34975(T value, int weight) { values.add(value); weights.add(weight); return this; }
        public class_6005<T> method_34974() { return new class_6005<>(values, weights); }
    }
}
