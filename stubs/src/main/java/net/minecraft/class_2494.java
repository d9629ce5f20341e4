// Stand-in for Minecraft's nbt.FloatTag (class_2494).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public final class class_2494 extends class_2514 {
    private final float value;
    private class_2494(float value) { this.value = value; }
    /**
     * Always a new tag; the game reuses one for zero.
     */
    public static class_2494 valueOf(float value) { return new class_2494(value); }
    @Override public Number getAsNumber() { return value; }
    @Override public byte getId() { return TAG_FLOAT; }
    @Override public void write(DataOutput out) throws IOException { out.writeFloat(value); }
    @Override public String toString() { return value + "f"; }
}
