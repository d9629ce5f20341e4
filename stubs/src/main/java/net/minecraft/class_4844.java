// Stand-in for Minecraft's core.UUIDUtil (class_4844): UUID stream codec and int-array form.
package net.minecraft;

import java.util.UUID;

public class class_4844 {
    /** Two longs, most significant first. */
    public static final class_9139<class_2540, UUID> field_48453 = class_9139.of(
            (buf, id) -> { buf.writeLong(id.getMostSignificantBits()); buf.writeLong(id.getLeastSignificantBits()); },
            buf -> new UUID(buf.readLong(), buf.readLong()));

    public static int[] uuidToIntArray(UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        return new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l};
    }

    public static UUID uuidFromIntArray(int[] a) {
        // The game's version makes no length check, so there a longer array has its extra elements
        // ignored.
        if (a.length != 4) throw new IllegalArgumentException("Could not read UUID. Expected int-array of length 4, got " + a.length);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
}
