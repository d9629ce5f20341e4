// Stand-in for Minecraft's nbt.Tag (class_2520): an NBT value with a type id, deep copy, SNBT text and binary IO.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte TAG_END = 0, TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
            TAG_BYTE_ARRAY = 7, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_ANY_NUMERIC = 99;

    /** Type id (TAG_*). */
    byte getId();

    /** Deep copy. */
    class_2520 copy();

    /** Writes the payload (no type byte, no name). */
    void write(DataOutput out) throws IOException;

    /** The value as text: the raw string for string tags, SNBT otherwise. */
    default String method_10714() { return toString(); }

    /** Reads a payload of type {@code id}; the accounter limits size and nesting. */
    static class_2520 read(byte id, DataInput in, class_2505 acc, int depth) throws IOException {
        acc.accountBytes(8);
        if (depth > acc.maxDepth()) throw new IOException("Tried to read NBT tag with too high complexity, depth > " + acc.maxDepth());
        switch (id) {
            case TAG_END: return class_2491.INSTANCE;
            case TAG_BYTE: return class_2481.valueOf(in.readByte());
            // Read as an int tag, id TAG_INT, unlike Minecraft's short tag.
            case TAG_SHORT: return class_2497.valueOf(in.readShort());
            case TAG_INT: return class_2497.valueOf(in.readInt());
            case TAG_LONG: return class_2503.valueOf(in.readLong());
            case TAG_FLOAT: return class_2494.valueOf(in.readFloat());
            case TAG_DOUBLE: return class_2489.valueOf(in.readDouble());
            case TAG_STRING: { String s = in.readUTF(); acc.accountBytes(2L * s.length()); return class_2519.method_23256(s); }
            case TAG_INT_ARRAY: {
                int n = in.readInt(); acc.accountBytes(4L * n);
                int[] a = new int[n];
                for (int i = 0; i < n; i++) a[i] = in.readInt();
                return new class_2495(a);
            }
            case TAG_LIST: {
                byte type = in.readByte(); int n = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < n; i++) list.add(read(type, in, acc, depth + 1));
                return list;
            }
            case TAG_COMPOUND: {
                class_2487 tag = new class_2487();
                for (byte t; (t = in.readByte()) != TAG_END; ) {
                    String key = in.readUTF();
                    tag.method_10566(key, read(t, in, acc, depth + 1));
                }
                return tag;
            }
            // Byte arrays (TAG_BYTE_ARRAY) and long arrays, id 12, fail here; Minecraft reads
            // both.
            default: throw new IOException("Unsupported NBT tag type " + id);
        }
    }

    /** SNBT quoting of a string. */
    static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
