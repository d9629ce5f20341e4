// Stand-in for Minecraft's nbt.IntTag (class_2497).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2497 extends class_2514 {
    private final int value;
    private class_2497(int value) { this.value = value; }
    /**
     * Always a new tag; the game caches small values.
     */
    public static class_2497 valueOf(int value) { return new class_2497(value); }
    @Override public Number getAsNumber() { return value; }
    @Override public byte getId() { return TAG_INT; }
    @Override public void write(DataOutput out) throws IOException { out.writeInt(value); }
    @Override public String toString() { return value + ""; }
}
