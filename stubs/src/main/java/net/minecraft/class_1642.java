// Stand-in for Minecraft's world.entity.monster.Zombie (class_1642): a hostile mob that turns on what hurt it and
// hits what it targets in reach once a second for 3 damage; it neither seeks players nor finds paths.
package net.minecraft;

public class class_1642 extends class_1314 implements class_1569 {
    private int attackCooldown;

    public class_1642(class_1299<? extends class_1642> type, class_1937 level) { super(type, level); }

    @Override protected void method_5958() {
        class_1309 target = method_5968();
        if ((target == null || !target.method_5805()) && method_6065() != null) method_5980(target = method_6065());
        if (attackCooldown > 0) attackCooldown--;
        else if (target != null && target.method_5805() && method_42150(target)) { method_6121(target); attackCooldown = 20; }
    }

    @Override public boolean method_6121(class_1297 target) {
        // Fixed damage, while Minecraft's zombie reads its attack damage attribute.
        boolean hurt = target.method_5643(method_48923().method_48812(this), 3.0F);
        if (hurt) method_6114(target);
        return hurt;
    }
}
