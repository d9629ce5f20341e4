// Stand-in for Minecraft's nbt.LongTag (class_2503).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2503 extends class_2514 {
    private final long value;
    private class_2503(long value) { this.value = value; }
    /**
     * Always a new tag; the game caches small values.
     */
    public static class_2503 valueOf(long value) { return new class_2503(value); }
    @Override public Number getAsNumber() { return value; }
    @Override public byte getId() { return TAG_LONG; }
    @Override public void write(DataOutput out) throws IOException { out.writeLong(value); }
    @Override public String toString() { return value + "L"; }
}
