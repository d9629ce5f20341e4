// Stand-in for Minecraft's nbt.NbtOps (class_2509): DFU DynamicOps over NBT tags (booleans as bytes, END as empty).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    protected class_2509() {}

    @Override public class_2520 empty() { return class_2491.INSTANCE; }

    /**
     * Picks the tag by the Number's class and turns shorts into int tags; the game's NbtOps makes
     * a double tag here for any number, and its createShort makes a short tag.
     */
    @Override public class_2520 createNumeric(Number n) {
        if (n instanceof Integer || n instanceof Short) return class_2497.valueOf(n.intValue());
        if (n instanceof Byte b) return class_2481.valueOf(b);
        if (n instanceof Long l) return class_2503.valueOf(l);
        if (n instanceof Float f) return class_2494.valueOf(f);
        if (n instanceof Double d) return class_2489.valueOf(d);
        double d = n.doubleValue(); // e.g. a number parsed from JSON text: integral values become int/long tags
        if (d == Math.rint(d) && !Double.isInfinite(d) && !n.toString().contains(".")) {
            long l = n.longValue();
            return l == (int) l ? class_2497.valueOf((int) l) : class_2503.valueOf(l);
        }
        return class_2489.valueOf(d);
    }
    @Override public class_2520 createBoolean(boolean v) { return class_2481.valueOf((byte) (v ? 1 : 0)); }
    @Override public class_2520 createString(String s) { return class_2519.method_23256(s); }

    /** Ints make an int array; same-typed elements a plain list; mixed ones are each wrapped in a compound under the key "". */
    @Override public class_2520 createList(Stream<class_2520> elements) {
        List<class_2520> items = elements.filter(t -> t.getId() != class_2520.TAG_END).toList();
        // Only all-int elements become an array here; the game's NbtOps also packs all-byte and
        // all-long elements into byte and long arrays.
        if (!items.isEmpty() && items.stream().allMatch(t -> t instanceof class_2497))
            return new class_2495(items.stream().mapToInt(t -> ((class_2497) t).getAsInt()).toArray());
        boolean mixed = items.stream().map(class_2520::getId).distinct().count() > 1;
        class_2499 list = new class_2499();
        for (class_2520 t : items) {
            if (mixed && !(t instanceof class_2487 c && !isWrapper(c))) { class_2487 w = new class_2487(); w.method_10566("", t); t = w; }
            list.add(t);
        }
        return list;
    }

    @Override public class_2520 createMap(Stream<Pair<class_2520, class_2520>> entries) {
        class_2487 tag = new class_2487();
        entries.forEach(p -> { if (p.getSecond().getId() != class_2520.TAG_END) tag.method_10566(p.getFirst().method_10714(), p.getSecond()); });
        return tag;
    }

    @Override public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }
    @Override public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 s ? DataResult.success(s.method_10714()) : DataResult.error(() -> "Not a string: " + input);
    }
    @Override public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        if (input instanceof class_2499 l) return DataResult.success(l.stream().map(t -> t instanceof class_2487 c && isWrapper(c) ? c.method_10580("") : t));
        if (input instanceof class_2495 a) return DataResult.success(Arrays.stream(a.getAsIntArray()).mapToObj(class_2497::valueOf));
        return DataResult.error(() -> "Not a list: " + input);
    }
    @Override public DataResult<Stream<Pair<class_2520, class_2520>>> getMapValues(class_2520 input) {
        if (input instanceof class_2487 c)
            return DataResult.success(c.method_10541().stream().map(k -> Pair.of(createString(k), c.method_10580(k))));
        return DataResult.error(() -> "Not a map: " + input);
    }

    private static boolean isWrapper(class_2487 c) { return c.method_10546() == 1 && c.method_10545(""); }

    @Override public String toString() { return "NBT"; }
}
