// Stand-in for Minecraft's world.entity.ai.memory.MemoryModuleType (class_4140): a named kind of brain memory.
package net.minecraft;

import java.util.List;
import java.util.UUID;

public class class_4140<U> {
    public static final class_4140<class_1309> field_22355 = new class_4140<>("attack_target");
    public static final class_4140<class_4142> field_18445 = new class_4140<>("walk_target");
    public static final class_4140<class_4115> field_18446 = new class_4140<>("look_target");
    public static final class_4140<Long> field_19293 = new class_4140<>("cant_reach_walk_target_since");
    public static final class_4140<Boolean> field_22475 = new class_4140<>("attack_cooling_down");
    public static final class_4140<Long> field_19385 = new class_4140<>("last_slept");
    public static final class_4140<Long> field_20616 = new class_4140<>("last_woken");
    public static final class_4140<class_1309> field_18452 = new class_4140<>("hurt_by_entity");
    public static final class_4140<class_1282> field_18451 = new class_4140<>("hurt_by");
    public static final class_4140<List<class_1309>> field_18441 = new class_4140<>("nearest_living_entities");
    public static final class_4140<UUID> field_25360 = new class_4140<>("angry_at");

    private final String name;
    /**
     * Creating one registers nothing and holds no save codec, unlike the game, which registers
     * each memory type.
     */
    public class_4140(String name) { this.name = name; }
    @Override public String toString() { return "minecraft:" + name; }
}
