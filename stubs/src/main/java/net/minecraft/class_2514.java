// Stand-in for Minecraft's nbt.NumericTag (class_2514): base of the number tags.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    public abstract Number getAsNumber();
    /**
     * -1.5 truncates to -1 here; the game's floating tags floor to -2.
     */
    public int getAsInt() { return getAsNumber().intValue(); }
    public long getAsLong() { return getAsNumber().longValue(); }
    public float getAsFloat() { return getAsNumber().floatValue(); }
    public double getAsDouble() { return getAsNumber().doubleValue(); }
    public byte getAsByte() { return getAsNumber().byteValue(); }
    @Override public class_2520 copy() { return this; }
    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((class_2514) o).getAsNumber().equals(getAsNumber()); }
    @Override public int hashCode() { return getAsNumber().hashCode(); }
}
