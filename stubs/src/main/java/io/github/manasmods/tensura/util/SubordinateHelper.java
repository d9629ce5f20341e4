// Stand-in for Tensura's SubordinateHelper: ownership between tamed subordinates and their owners.
package io.github.manasmods.tensura.util;

import java.util.Objects;
import java.util.UUID;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_6025;

public final class SubordinateHelper {
    private SubordinateHelper() { }

    public static UUID getSubordinateOwnerUUID(class_1297 entity) {
        return entity instanceof class_6025 ownable ? ownable.method_6139() : null;
    }

    public static class_1309 getSubordinateOwner(class_1297 entity) {
        return entity instanceof class_6025 ownable ? ownable.method_35057() : null;
    }

    public static boolean isSubordinate(class_1297 owner, class_1297 entity) {
        return owner != null && entity != null && owner.method_5667().equals(getSubordinateOwnerUUID(entity));
    }

    /** Same entity, owner and subordinate, or subordinates of the same owner. */
    public static boolean isAlly(class_1297 a, class_1297 b) {
        if (a == null || b == null) return false;
        if (a == b || isSubordinate(a, b) || isSubordinate(b, a)) return true;
        UUID ownerA = getSubordinateOwnerUUID(a);
        return ownerA != null && Objects.equals(ownerA, getSubordinateOwnerUUID(b));
    }
}
