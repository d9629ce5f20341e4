// Stand-in for Minecraft's nbt.DoubleTag (class_2489).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2489 extends class_2514 {
    private final double value;
    private class_2489(double value) { this.value = value; }
    /**
     * Always a new tag; the game reuses one for zero.
     */
    public static class_2489 valueOf(double value) { return new class_2489(value); }
    @Override public Number getAsNumber() { return value; }
    @Override public byte getId() { return TAG_DOUBLE; }
    @Override public void write(DataOutput out) throws IOException { out.writeDouble(value); }
    @Override public String toString() { return value + "d"; }
}
