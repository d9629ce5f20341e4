// Stand-in for Tensura's BeamProjectile: a beam from its owner's eyes that hurts living entities along its range.
package io.github.manasmods.tensura.entity.magic.beam;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.class_8110;

public abstract class BeamProjectile extends class_1676 {
    protected boolean followingOwner;
    protected int life = 20;
    protected float damage;
    protected float secondaryDamage;
    protected float explosionRadius;
    protected float size = 1.0F;
    protected float range = 20.0F;
    protected ManasSkillInstance skill;
    protected int mode;
    protected double apCost;
    protected double mpCost;
    protected boolean fired;

    protected BeamProjectile(class_1299<? extends BeamProjectile> type, class_1937 level) {
        super(type, level);
    }

    public void setFollowingOwner(boolean followingOwner) { this.followingOwner = followingOwner; }
    public void setLife(int life) { this.life = life; }
    public void setDamage(float damage) { this.damage = damage; }
    public void setSecondaryDamage(float damage) { this.secondaryDamage = damage; }
    public void setExplosionRadius(float radius) { this.explosionRadius = radius; }
    public void setSize(float size) { this.size = size; }
    public void setRange(float range) { this.range = range; }
    public void setSkill(ManasSkillInstance skill) { this.skill = skill; }
    public void setMode(int mode) { this.mode = mode; }
    public void setApCost(double cost) { this.apCost = cost; }
    public void setMpCost(double cost) { this.mpCost = cost; }

    public class_5321<class_8110> getDamageType() { return TensuraDamageTypes.LIGHTNING_ELEMENTAL; }
    protected boolean shouldGrief() { return true; }

    /** Aims the beam along the entity's view direction. */
    public void updateAngle(class_1309 entity) {
        this.method_36456(entity.method_36454());
        this.method_36457(entity.method_36455());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().method_8608()) return;
        class_1297 owner = this.method_24921();
        if (this.followingOwner && owner instanceof class_1309 living) {
            this.method_33574(living.method_33571());
            updateAngle(living);
        }
        if (!this.fired) {
            this.fired = true;
            double yaw = Math.toRadians(this.method_36454()), pitch = Math.toRadians(this.method_36455());
            double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
            double sx = this.method_23317(), sy = this.method_23318(), sz = this.method_23321();
            for (class_1309 hit : this.method_37908().method_8390(class_1309.class, this.method_5829().method_1014(this.range), e -> e != owner && e.method_5805())) {
                double px = hit.method_23317() - sx, py = hit.method_23318() + hit.method_17682() / 2 - sy, pz = hit.method_23321() - sz;
                double along = px * dx + py * dy + pz * dz;
                if (along < 0 || along > this.range) continue;
                double ox = px - dx * along, oy = py - dy * along, oz = pz - dz * along;
                if (ox * ox + oy * oy + oz * oz <= (this.size + hit.method_17681()) * (this.size + hit.method_17681()))
                    hit.method_5643(TensuraDamageTypes.getEntityDamageSource(this.method_37908(), getDamageType(), owner != null ? owner : this), this.damage + this.secondaryDamage);
            }
        }
        if (--this.life < 0) this.method_31472();
    }
}
