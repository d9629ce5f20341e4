// Stand-in for Tensura's BarrierEntity: a lasting area (owner, radius, damage, life) that hurts and affects entities inside it.
package io.github.manasmods.tensura.entity.magic.barrier;

import com.mojang.datafixers.util.Pair;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import io.github.manasmods.tensura.registry.entity.MiscEntityTypes;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5321;
import net.minecraft.class_8110;

public class BarrierEntity extends class_1676 {
    protected float damage;
    protected float radius = 3.0F;
    protected int life = 100;
    protected int damageInterval = 20;
    protected float barrierHealth = 20.0F;
    protected int burnTicks;
    protected boolean elementalAttack;
    protected ManasSkillInstance skill;
    protected int mode;

    public BarrierEntity(class_1299<? extends BarrierEntity> type, class_1937 level) {
        super(type, level);
    }

    public BarrierEntity(class_1937 level) {
        this(MiscEntityTypes.FLARE_CIRCLE.get(), level);
    }

    public void setDamage(float damage) { this.damage = damage; }
    public float getDamage() { return this.damage; }
    public void setRadius(float radius) { this.radius = radius; }
    public float getRadius() { return this.radius; }
    /** Diameter of the barrier. */
    public float getSize() { return this.radius * 2; }
    public void setLife(int life) { this.life = life; }
    public int getLife() { return this.life; }
    public void setBurnTicks(int burnTicks) { this.burnTicks = burnTicks; }
    public void setElementalAttack(boolean elementalAttack) { this.elementalAttack = elementalAttack; }
    public void setSkill(ManasSkillInstance skill) { this.skill = skill; }
    public void setMode(int mode) { this.mode = mode; }

    public class_5321<class_8110> getDamageType() { return TensuraDamageTypes.FIRE_ELEMENTAL; }

    public boolean canWalkThrough(class_1297 entity) { return true; }

    public boolean blockBuilding() { return true; }

    /** Applied every damageInterval ticks to each living entity inside the radius. */
    public void applyEffect(class_1309 entity) {
        if (this.damage > 0) entity.method_5643(TensuraDamageTypes.getEntityDamageSource(this.method_37908(), getDamageType(), this.method_24921() != null ? this.method_24921() : this), this.damage);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().method_8608()) return;
        if (--this.life < 0) {
            this.method_31472();
            return;
        }
        if (this.field_6012 % Math.max(1, this.damageInterval) != 0) return;
        for (class_1309 living : this.method_37908().method_8390(class_1309.class, this.method_5829().method_1014(this.radius), class_1297::method_5805))
            if (living.method_5739(this) <= this.radius && method_26958(living)) applyEffect(living);
    }

    /** Creates and adds a barrier of the given type at pos, owned by owner. */
    public static BarrierEntity spawnLastingBarrier(class_1299<?> type, float damage, float radius, int damageInterval, int life, float health,
                                                    class_243 pos, class_1309 owner, ManasSkillInstance skill, int mode,
                                                    Pair<Double, Double> magiculeCost, Pair<Double, Double> auraCost, int castTime) {
        if (!(type.method_5883(owner.method_37908()) instanceof BarrierEntity barrier)) return null;
        barrier.method_7432(owner);
        barrier.setDamage(damage);
        barrier.setRadius(radius);
        barrier.damageInterval = damageInterval;
        barrier.setLife(life);
        barrier.barrierHealth = health;
        barrier.setSkill(skill);
        barrier.setMode(mode);
        barrier.method_33574(pos);
        owner.method_37908().method_8649(barrier);
        return barrier;
    }
}
