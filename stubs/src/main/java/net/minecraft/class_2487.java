// Stand-in for Minecraft's nbt.CompoundTag (class_2487): named tags, typed getters/putters, deep copy, a DFU codec.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /** Any format value that converts to a compound through NbtOps. */
    public static final Codec<class_2487> field_25128 = new Codec<>() {
        public <T> DataResult<T> encode(class_2487 input, DynamicOps<T> ops, T prefix) {
            if (prefix != null && !prefix.equals(ops.empty())) return DataResult.error(() -> "Cannot append a compound to " + prefix, prefix);
            return DataResult.success(class_2509.field_11560.convertTo(ops, input));
        }
        public <T> DataResult<Pair<class_2487, T>> decode(DynamicOps<T> ops, T input) {
            class_2520 tag = input instanceof class_2520 t && ops == (Object) class_2509.field_11560 ? t : ops.convertTo(class_2509.field_11560, input);
            return tag instanceof class_2487 c ? DataResult.success(Pair.of(c, ops.empty()))
                    : DataResult.error(() -> "Not a compound tag: " + tag);
        }
    };

    /**
     * Keeps insertion order for writing and printing; the game's CompoundTag stores its tags in a
     * HashMap with no fixed order.
     */
    private final Map<String, class_2520> tags = new LinkedHashMap<>();

    @Override public byte getId() { return TAG_COMPOUND; }

    public class_2520 method_10566(String key, class_2520 tag) {
        if (tag == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return tags.put(key, tag);
    }
    public void method_10567(String key, byte v) { tags.put(key, class_2481.valueOf(v)); }
    public void method_10556(String key, boolean v) { method_10567(key, (byte) (v ? 1 : 0)); }
    public void method_10569(String key, int v) { tags.put(key, class_2497.valueOf(v)); }
    public void method_10544(String key, long v) { tags.put(key, class_2503.valueOf(v)); }
    public void method_10548(String key, float v) { tags.put(key, class_2494.valueOf(v)); }
    public void method_10549(String key, double v) { tags.put(key, class_2489.valueOf(v)); }
    public void method_10582(String key, String v) { tags.put(key, class_2519.method_23256(v)); }
    public void method_10539(String key, int[] v) { tags.put(key, new class_2495(v)); }
    public void method_25927(String key, UUID v) { tags.put(key, new class_2495(class_4844.uuidToIntArray(v))); }

    public class_2520 method_10580(String key) { return tags.get(key); }
    /** Type id of the tag under {@code key}, 0 if absent. */
    public byte method_10540(String key) { class_2520 t = tags.get(key); return t == null ? TAG_END : t.getId(); }
    public boolean method_10545(String key) { return tags.containsKey(key); }
    /** Whether {@code key} holds a tag of type {@code type}; 99 matches any number. */
    public boolean method_10573(String key, int type) {
        int t = method_10540(key);
        return t == type || (type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE);
    }
    public boolean method_25928(String key) { return tags.get(key) instanceof class_2495 a && a.getAsIntArray().length == 4; }

    private class_2514 num(String key) { return method_10573(key, TAG_ANY_NUMERIC) ? (class_2514) tags.get(key) : null; }
    public byte method_10571(String key) { class_2514 n = num(key); return n == null ? 0 : n.getAsByte(); }
    public boolean method_10577(String key) { return method_10571(key) != 0; }
    public int method_10550(String key) { class_2514 n = num(key); return n == null ? 0 : n.getAsInt(); }
    public long method_10537(String key) { class_2514 n = num(key); return n == null ? 0 : n.getAsLong(); }
    public float method_10583(String key) { class_2514 n = num(key); return n == null ? 0 : n.getAsFloat(); }
    public double method_10574(String key) { class_2514 n = num(key); return n == null ? 0 : n.getAsDouble(); }
    public String method_10558(String key) { return method_10573(key, TAG_STRING) ? tags.get(key).method_10714() : ""; }
    public int[] method_10561(String key) { return tags.get(key) instanceof class_2495 a ? a.getAsIntArray() : new int[0]; }
    public UUID method_25926(String key) { return class_4844.uuidFromIntArray(method_10561(key)); }
    public class_2487 method_10562(String key) { return tags.get(key) instanceof class_2487 c ? c : new class_2487(); }
    /** The list under {@code key} if its elements have type {@code type} (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        return tags.get(key) instanceof class_2499 l && (l.isEmpty() || l.getElementType() == type) ? l : new class_2499();
    }

    public void method_10551(String key) { tags.remove(key); }
    public Set<String> method_10541() { return tags.keySet(); }
    public int method_10546() { return tags.size(); }
    public boolean method_33133() { return tags.isEmpty(); }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }
    @Override public class_2487 copy() { return method_10553(); }

    @Override public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "")
                .append(k.matches("[A-Za-z0-9._+-]+") ? k : class_2520.quote(k)).append(':').append(v));
        return b.append('}').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
