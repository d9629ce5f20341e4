// Stand-in for Minecraft's world.entity.Mob (class_1308): target, navigation and controls, server AI step, interaction, equipment drops.
package net.minecraft;

public class class_1308 extends class_1309 implements class_9460, class_9817, class_8152 {
    public class_1408 field_6189;
    public class_1335 field_6207;
    protected class_1333 lookControl;
    private final class_1413 sensing;
    private class_1309 target;
    private boolean aggressive, leftHanded, persistenceRequired;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 level) {
        super(type, level);
        this.lookControl = new class_1333(this);
        this.field_6207 = new class_1335(this);
        this.field_6189 = this.method_5965(level);
        this.sensing = new class_1413(this);
    }

    protected class_1408 method_5965(class_1937 level) { return new class_1408(this, level); }
    public class_1408 method_5942() { return field_6189; }
    public class_1335 method_5962() { return field_6207; } // getMoveControl
    public class_1333 method_5988() { return lookControl; }
    public class_1413 method_5985() { return sensing; }

    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public boolean method_6510() { return aggressive; }
    public void method_19540(boolean aggressive) { this.aggressive = aggressive; } // setAggressive
    public boolean method_5961() { return leftHanded; }
    public void method_5937(boolean leftHanded) { this.leftHanded = leftHanded; } // setLeftHanded
    public boolean method_5947() { return persistenceRequired; }
    public void method_5971() { persistenceRequired = true; } // setPersistenceRequired
    protected boolean method_23734() { return false; }
    public void method_55695() { field_6189.method_6340(); method_18799(new class_243(0, method_18798().field_1351, 0)); }
    /**
     * Reach is a fixed 3-block centre distance in this stub, unlike Minecraft, which tests the
     * mob's attack box against the target's hitbox.
     */
    public boolean method_42150(class_1309 target) { return method_5858(target) <= 3.0 * 3.0; }

    /** Server AI: the mob's own step, then the look control. */
    @Override protected void method_6023() {
        // Navigation, move control, goals and sensing are not ticked here, unlike Minecraft's
        // server AI step; only this hook and the look control run.
        method_5958();
        lookControl.method_6231();
    }
    protected void method_5958() { }

    @Override public class_1269 method_5688(class_1657 player, class_1268 hand) { return method_5992(player, hand); }
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 spawnType, class_1315 spawnData) { return spawnData; }

    @Override public boolean method_6121(class_1297 target) {
        float damage = (float) method_45325(class_5134.field_23721);
        boolean hurt = target.method_5643(method_48923().method_48812(this), damage);
        if (hurt) method_6114(target);
        return hurt;
    }

    protected float method_5929(class_1304 slot) { return 0.085F; }
    /** Drops each equipped stack with its drop chance (chances above 1 always drop). */
    @Override protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHit) {
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            float chance = method_5929(slot);
            // Unlike Minecraft, there is no durability loss and no check for enchantments that
            // block equipment drops.
            if (!stack.method_7960() && (recentlyHit || chance > 1.0F) && method_59922().method_43057() < chance) {
                method_5775(stack);
                method_5673(slot, class_1799.field_8037);
            }
        }
    }

    @Override protected void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10556("PersistenceRequired", persistenceRequired);
        tag.method_10556("LeftHanded", leftHanded);
    }
    @Override protected void method_5749(class_2487 tag) {
        super.method_5749(tag);
        persistenceRequired = tag.method_10577("PersistenceRequired");
        leftHanded = tag.method_10577("LeftHanded");
    }
}
