// Stand-in for Minecraft's nbt.IntArrayTag (class_2495): holds UUIDs (4 ints) among others.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Not a list of int tags, unlike the game's IntArrayTag, which is a CollectionTag of them.
 */
public final class class_2495 implements class_2520 {
    private final int[] value;
    public class_2495(int[] value) { this.value = value; }
    public int[] getAsIntArray() { return value; }
    @Override public byte getId() { return TAG_INT_ARRAY; }
    @Override public class_2520 copy() { return new class_2495(value.clone()); }
    @Override public void write(DataOutput out) throws IOException { out.writeInt(value.length); for (int v : value) out.writeInt(v); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder("[I;");
        for (int i = 0; i < value.length; i++) b.append(i > 0 ? "," : "").append(value[i]);
        return b.append(']').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof class_2495 t && Arrays.equals(t.value, value); }
    @Override public int hashCode() { return Arrays.hashCode(value); }
}
