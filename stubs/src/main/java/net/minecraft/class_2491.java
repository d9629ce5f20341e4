// Stand-in for Minecraft's nbt.EndTag (class_2491): the "nothing" tag (NbtOps.empty()).
package net.minecraft;

import java.io.DataOutput;

public final class class_2491 implements class_2520 {
    public static final class_2491 INSTANCE = new class_2491();
    private class_2491() {}
    @Override public byte getId() { return TAG_END; }
    @Override public class_2520 copy() { return this; }
    @Override public void write(DataOutput out) {}
    @Override public String toString() { return "END"; }
}
