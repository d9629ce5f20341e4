// Stand-in for Tensura's TensuraFlyingProjectile: an elemental projectile with damage, speed and life; moves straight and hurts what it hits.
package io.github.manasmods.tensura.entity.projectile;

import io.github.manasmods.tensura.ability.magic.Element;
import io.github.manasmods.tensura.damage.TensuraDamageTypes;
import java.util.Optional;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_8110;

public abstract class TensuraFlyingProjectile extends class_1676 {
    protected float damage = 5.0F;
    protected float speed = 1.0F;
    protected int life = 100;
    protected Element element;
    protected boolean elementalAttack;

    protected TensuraFlyingProjectile(class_1299<? extends TensuraFlyingProjectile> type, class_1937 level) {
        super(type, level);
    }

    public void setDamage(float damage) { this.damage = damage; }
    public float getDamage() { return this.damage; }
    public void setSpeed(float speed) { this.speed = speed; }
    public float getSpeed() { return this.speed; }
    public void setLife(int life) { this.life = life; }
    public void setElement(Element element) { this.element = element; }
    public Element getElement() { return this.element; }
    public void setElementalAttack(boolean elementalAttack) { this.elementalAttack = elementalAttack; }

    public class_5321<class_8110> getDamageType() { return TensuraDamageTypes.WIND_ELEMENTAL; }
    public boolean shouldDiscardInWater() { return true; }
    public abstract class_2960 getTexture();
    public Optional<class_3414> hitSound() { return Optional.empty(); }
    public void hitParticles(double x, double y, double z) { }

    /** Sets the motion along the given direction at this projectile's speed. */
    public void shootFromRot(class_243 direction) {
        this.method_18799(direction.method_1029().method_1021(this.speed));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().method_8608()) return;
        if (--this.life < 0 || (shouldDiscardInWater() && this.method_5799())) {
            this.method_31472();
            return;
        }
        class_243 motion = this.method_18798();
        class_238 path = this.method_5829().method_18804(motion);
        this.method_33574(this.method_19538().method_1019(motion));
        for (class_1309 hit : this.method_37908().method_8390(class_1309.class, path, e -> e.method_5805() && method_26958(e))) {
            onHitEntity(hit);
            return;
        }
    }

    protected void onHitEntity(class_1297 target) {
        class_1297 owner = this.method_24921();
        target.method_5643(TensuraDamageTypes.getEntityDamageSource(this.method_37908(), getDamageType(), owner != null ? owner : this).tensura$setElement(this.element), this.damage);
        hitSound().ifPresent(sound -> this.method_5783(sound, 1.0F, 1.0F));
        hitParticles(this.method_23317(), this.method_23318(), this.method_23321());
        this.method_31472();
    }

    @Override
    public boolean method_26958(class_1297 entity) {
        return entity != this.method_24921() && entity != this;
    }
}
