// Stand-in for Minecraft's nbt.StringTag (class_2519).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2519 implements class_2520 {
    private final String value;
    private class_2519(String value) { this.value = java.util.Objects.requireNonNull(value, "Null string not allowed"); }
    public static class_2519 method_23256(String value) { return new class_2519(value); }
    @Override public byte getId() { return TAG_STRING; }
    @Override public class_2520 copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    @Override public String method_10714() { return value; }
    /**
     * Always double-quoted; the game single-quotes text whose first quote mark is double.
     */
    @Override public String toString() { return class_2520.quote(value); }
    @Override public boolean equals(Object o) { return o instanceof class_2519 s && s.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
}
