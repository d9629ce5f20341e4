// Stand-in for Minecraft's world.damagesource.DamageSources (class_8109): makes damage sources of the vanilla types.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_8109 {
    public static final class_8109 INSTANCE = new class_8109();
    private final Map<String, class_6880<class_8110>> types = new HashMap<>();

    /** Holder of a damage type (one per msgId), keyed by its ResourceKey. */
    public synchronized class_6880<class_8110> holder(class_5321<class_8110> key, String msgId) {
        // Made on demand, cached by message id, exhaustion always 0.1; Minecraft takes each
        // holder, with its own exhaustion, from the damage type registry.
        return types.computeIfAbsent(msgId, k -> new DirectHolder<>(msgId, new class_8110(msgId, 0.1F), key));
    }
    private class_1282 source(class_5321<class_8110> key, String msgId, class_1297 direct, class_1297 causing) { return new class_1282(holder(key, msgId), direct, causing); }
    public class_1282 method_48830() { return source(class_8111.field_42347, "generic", null, null); } // generic
    public class_1282 method_48827() { return source(class_8111.field_42336, "fall", null, null); } // fall
    public class_1282 method_48813() { return source(class_8111.field_42340, "inWall", null, null); } // inWall
    public class_1282 method_48812(class_1309 mob) { return source(class_8111.field_42335, "mob", mob, mob); }
    public class_1282 method_48802(class_1657 player) { return source(class_8111.field_42342, "player", player, player); } // playerAttack
    public class_1282 method_48803(class_1665 arrow, class_1297 owner) { return source(class_8111.field_42333, "arrow", arrow, owner); }
    public class_1282 method_48799(class_1297 trident, class_1297 owner) { return source(class_8111.field_42338, "trident", trident, owner); }
}
