// Stand-in for Minecraft's nbt.NbtAccounter (class_2505): byte quota and depth limit while reading NBT.
package net.minecraft;

public class class_2505 {
    private final long quota;
    private final int maxDepth;
    private long usage;

    public class_2505(long quota, int maxDepth) { this.quota = quota; this.maxDepth = maxDepth; }

    public static class_2505 method_53898() { return new class_2505(Long.MAX_VALUE, 512); }
    /** NbtAccounter.create(long): the given quota, depth 512 (the mixin target). */
    public static class_2505 method_53899(long quota) { return new class_2505(quota, 512); }

    /**
     * Throws IllegalStateException; Minecraft throws NbtAccounterException.
     */
    public void accountBytes(long bytes) {
        usage += bytes;
        if (usage > quota) throw new IllegalStateException("Tried to read NBT tag that was too big; tried to allocate: " + usage + " bytes where max allowed: " + quota);
    }
    public int maxDepth() { return maxDepth; }
}
