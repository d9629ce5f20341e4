// Stand-in for Minecraft's world.entity.LivingEntity (class_1309): health, attributes, hurt/die, effects, equipment, sleeping, brain.
package net.minecraft;

import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import java.util.*;

public class class_1309 extends class_1297 implements class_8149 {
    private static final class_2940<Float> DATA_HEALTH_ID = class_2945.method_12791(class_1309.class, class_2943.field_13320);
    private final Map<class_6880<class_1320>, class_1324> attributes;
    private final Map<class_6880<class_1291>, class_1293> activeEffects = new LinkedHashMap<>();
    private final EnumMap<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final EnumMap<class_1304, class_1799> lastEquipment = new EnumMap<>(class_1304.class);
    public class_4095<?> field_18321;
    public float field_6283, field_6220, field_6241, field_6259; // yBodyRot, yBodyRotO, yHeadRot, yHeadRotO
    public int field_6235, field_6213; // hurtTime, deathTime
    protected boolean dead, jumping;
    protected float lastHurt;
    protected int lastHurtByPlayerTime;
    private class_1309 lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    private class_1282 lastDamageSource;
    private long lastDamageStamp;
    private class_2338 sleepingPos;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
        class_5132.class_5133 builder = EntityAttributeRegistry.getAttributes(type);
        this.attributes = (builder != null ? builder : this instanceof class_1657 ? class_1657.method_26956() : method_26827()).method_26866().createInstances(this);
        this.method_6033(this.method_6063());
        this.field_18321 = this.method_18867();
        this.field_6283 = this.field_6241 = this.method_36454();
    }

    @Override protected void method_5693(class_2945.class_9222 builder) { builder.method_56912(DATA_HEALTH_ID, 1.0F); }

    // --- attributes
    /** Stand-in for mixins into createLivingAttributes: each hook adds attributes every living entity has (Tensura's). */
    public static final List<java.util.function.Consumer<class_5132.class_5133>> LIVING_ATTRIBUTE_HOOKS = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Only six attributes plus those the hooks add are registered here; Minecraft's living
     * attribute list is longer.
     */
    public static class_5132.class_5133 method_26827() {
        class_5132.class_5133 builder = class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718).method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724).method_26867(class_5134.field_23725).method_26867(class_5134.field_51578);
        for (java.util.function.Consumer<class_5132.class_5133> hook : LIVING_ATTRIBUTE_HOOKS) hook.accept(builder);
        return builder;
    }
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }
    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.method_6194();
    }
    public double method_45326(class_6880<class_1320> attribute) { return attributes.get(attribute).method_6201(); } // getAttributeBaseValue
    public boolean hasAttribute(class_6880<class_1320> attribute) { return attributes.containsKey(attribute); }
    public Collection<class_1324> attributeInstances() { return Collections.unmodifiableCollection(attributes.values()); }

    // --- health and damage
    public float method_6032() { return field_6011.method_12789(DATA_HEALTH_ID); }
    public void method_6033(float health) { field_6011.method_12778(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, method_6063()))); } // setHealth
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    public void method_6025(float amount) { if (method_6032() > 0.0F) method_6033(method_6032() + amount); } // heal
    public boolean method_29504() { return method_6032() <= 0.0F; } // isDeadOrDying
    @Override public boolean method_5805() { return !method_31481() && method_6032() > 0.0F; }

    @Override public boolean method_5643(class_1282 source, float amount) {
        if (EntityEvent.LIVING_HURT.invoker().hurt(this, source, amount).isFalse()) return false; // Architectury fires it first
        io.github.manasmods.manascore.network.api.util.Changeable<Float> changed = io.github.manasmods.manascore.network.api.util.Changeable.of(amount);
        if (io.github.manasmods.manascore.skill.api.SkillEvents.SKILL_DAMAGE_PRE_CALCULATION.invoker().calculate(io.github.manasmods.manascore.skill.api.SkillAPI.getSkillsFrom(this), this, source, changed).isFalse()) return false; // then ManasCore's
        amount = changed.get();
        // Unlike Minecraft, this stub does not handle fire resistance, shield blocking,
        // cooldown-bypassing damage, knockback or hurt sounds.
        if (method_5679(source) || method_37908().field_9236 || method_29504()) return false;
        if (method_6113()) method_18400();
        if (field_6008 > 10) {
            if (amount <= lastHurt) return false;
            method_6074(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            field_6008 = 20;
            method_6074(source, amount);
            field_6235 = 10;
        }
        class_1297 attacker = source.method_5529();
        if (attacker instanceof class_1309 living) method_6015(living);
        if (attacker instanceof class_1657) lastHurtByPlayerTime = 100;
        lastDamageSource = source;
        lastDamageStamp = method_37908().method_8510();
        // There is no totem check here, while Minecraft first lets a held totem cancel the death.
        if (method_29504()) method_6078(source);
        return true;
    }
    /** Takes armor into account (Minecraft's combat rules), then lowers health. */
    protected void method_6074(class_1282 source, float amount) {
        if (method_5679(source)) return;
        // Armor applies to every damage type here, while Minecraft skips it for armor-bypassing
        // damage and then also applies resistance effects, protection enchantments and absorption.
        double armor = hasAttribute(class_5134.field_23724) ? method_45325(class_5134.field_23724) : 0;
        double toughness = hasAttribute(class_5134.field_23725) ? method_45325(class_5134.field_23725) : 0;
        if (armor > 0) {
            double f = 2.0 + toughness / 4.0;
            double g = Math.max(armor * 0.2, Math.min(armor - amount / f, 20.0));
            amount = (float) (amount * (1.0 - g / 25.0));
        }
        if (amount != 0.0F) method_6033(method_6032() - amount);
    }
    public void method_6078(class_1282 source) {
        if (method_31481() || dead) return;
        if (EntityEvent.LIVING_DEATH.invoker().die(this, source).isFalse()) return;
        dead = true;
        class_1297 killer = source.method_5529();
        if (killer instanceof class_1309 k) k.method_6114(this);
        if (method_37908() instanceof class_3218 level) {
            // Only the equipment drop hooks run here; Minecraft also drops loot table items and
            // experience.
            if (method_27071()) method_6099(level, source, lastHurtByPlayerTime > 0);
            method_16078();
        }
    }
    protected boolean method_27071() { return true; }
    protected void method_16078() { }
    protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHit) { }
    /** Drops a stack as an item entity at the entity. */
    public class_1542 method_5775(class_1799 stack) { // spawnAtLocation
        if (stack.method_7960() || method_37908().field_9236) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }
    public class_1309 method_6065() { return lastHurtByMob; }
    public int method_6117() { return lastHurtByMobTimestamp; }
    public void method_6015(class_1309 mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = field_6012; } // setLastHurtByMob
    public class_1309 method_6052() { return lastHurtMob; }
    public int method_6083() { return lastHurtMobTimestamp; }
    public void method_6114(class_1297 mob) { lastHurtMob = mob instanceof class_1309 l ? l : null; lastHurtMobTimestamp = field_6012; } // setLastHurtMob
    public class_1282 method_6081() {
        if (method_37908().method_8510() - lastDamageStamp > 40L) lastDamageSource = null;
        return lastDamageSource;
    }
    public boolean method_6121(class_1297 target) { method_6114(target); return false; }
    /**
     * The body is empty here, so entities are never pushed back, unlike Minecraft.
     */
    public void method_6005(double strength, double x, double z) { } // knockback: physics are plain here
    /**
     * Always false here, unlike Minecraft, where a raised shield counts as blocking.
     */
    public boolean method_6039() { return false; }
    @Override public boolean method_5863() { return !method_31481(); }
    @Override public boolean method_5810() { return method_5805() && !method_7325(); }

    // --- ticking
    @Override public void method_5773() {
        super.method_5773();
        field_6220 = field_6283;
        field_6259 = field_6241;
        if (field_6008 > 0) field_6008--;
        if (field_6235 > 0) field_6235--;
        if (lastHurtByPlayerTime > 0) lastHurtByPlayerTime--;
        if (!method_37908().field_9236) detectEquipmentUpdates();
        activeEffects.values().removeIf(e -> !e.tickDown());
        if (!method_31481()) method_6007();
        if (method_29504() && !method_31481()) {
            // Minecraft's tick only advances the death timer; here health at zero without a prior
            // death also calls the death handler.
            if (!dead) method_6078(method_48923().method_48830());
            if (++field_6213 >= 20 && !method_37908().field_9236) method_5650(class_1297.class_5529.field_26998);
        }
    }
    public void method_6007() { // aiStep
        if (!method_37908().field_9236 && !method_29504()) method_6023(); // a dying entity is immobile: its AI does not step
        method_6091(class_243.field_1353);
    }
    protected void method_6023() { } // serverAiStep
    /** Plain movement: the current motion is applied and slowly fades. */
    public void method_6091(class_243 input) {
        // There is no gravity, input or block friction here, unlike Minecraft's travel; motion
        // just shrinks by 0.91 per tick, so a speed of 1.0 becomes about 0.83 after two ticks.
        class_243 v = method_18798();
        if (v.method_1027() > 1.0E-7) {
            method_5784(class_1313.field_6308, v);
            method_18799(v.method_1021(0.91));
        }
    }
    public void method_6100(boolean jumping) { this.jumping = jumping; }
    @Override public void method_5636(float yBodyRot) { field_6283 = yBodyRot; }
    public void method_5847(float yHeadRot) { field_6241 = yHeadRot; } // setYHeadRot
    /**
     * Fixed here; Minecraft reads the step height attribute.
     */
    @Override public float method_49476() { return 0.6F; }
    public float method_55693() { return 1.0F; }
    public boolean method_6128() { return false; }
    /**
     * Blocks are not ray-traced here, unlike Minecraft, so walls never hide an entity within 128
     * blocks.
     */
    public boolean method_6057(class_1297 e) { return e.method_37908() == method_37908() && method_5858(e) < 128.0 * 128.0; }
    public void method_29499(class_1542 item) { }

    // --- effects
    public boolean method_6059(class_6880<class_1291> effect) { return activeEffects.containsKey(effect); }
    public class_1293 method_6112(class_6880<class_1291> effect) { return activeEffects.get(effect); } // getEffect
    public Collection<class_1293> method_6026() { return Collections.unmodifiableCollection(activeEffects.values()); }
    public boolean method_6092(class_1293 effect) { return method_37222(effect, null); } // addEffect
    public boolean method_37222(class_1293 effect, class_1297 source) {
        class_1293 old = activeEffects.get(effect.method_5579());
        if (old != null && old.method_5578() > effect.method_5578()) return false;
        if (old != null && old.method_5578() == effect.method_5578() && !old.method_48559() && old.method_5584() >= effect.method_5584() && !effect.method_48559()) return false;
        // Unlike Minecraft, the new effect replaces the old one without merging, without checking
        // that the entity can take it and without applying its attribute modifiers.
        activeEffects.put(effect.method_5579(), effect);
        return true;
    }
    public boolean method_6016(class_6880<class_1291> effect) { return activeEffects.remove(effect) != null; } // removeEffect
    @Override public boolean method_5767() { return super.method_5767() || method_6059(class_1294.field_5905); }

    // --- equipment
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); } // setItemInHand
    @Override public class_1799 method_59958() { return method_6047(); }
    /** As the game does each tick: a slot whose stack changed swaps the old stack's attribute modifiers for the new one's. */
    private void detectEquipmentUpdates() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 last = lastEquipment.getOrDefault(slot, class_1799.field_8037), now = method_6118(slot);
            if (class_1799.method_7973(last, now)) continue;
            forEachModifier(last, slot, (instance, m) -> instance.method_6200(m.comp_2447()));
            forEachModifier(now, slot, (instance, m) -> { instance.method_6200(m.comp_2447()); instance.method_26835(m); });
            lastEquipment.put(slot, now.method_7972());
        }
    }
    private void forEachModifier(class_1799 stack, class_1304 slot, java.util.function.BiConsumer<class_1324, class_1322> action) {
        for (class_9285.class_9287 e : stack.method_57825(class_9334.field_49636, class_9285.field_49326).modifiers())
            if (e.slot().method_57286(slot) && attributes.get(e.attribute()) != null) action.accept(attributes.get(e.attribute()), e.modifier());
    }

    // --- sleeping
    public boolean method_6113() { return sleepingPos != null; }
    public Optional<class_2338> method_18398() { return Optional.ofNullable(sleepingPos); } // getSleepingPos
    /**
     * Sets no pose, position or bed state here, unlike Minecraft.
     */
    public void method_18403(class_2338 pos) { sleepingPos = pos; method_18799(class_243.field_1353); }
    public void method_18400() { sleepingPos = null; }

    // --- brain
    protected class_4095.class_5303<?> method_28306() { return new class_4095.class_5303<>(List.of()); }
    protected class_4095<?> method_18867() { return method_28306().method_28335(); } // makeBrain
    public class_4095<?> method_18868() { return field_18321; } // getBrain

    // --- NBT
    @Override protected void method_5652(class_2487 tag) {
        // Unlike Minecraft, this stub does not save active effects, absorption or the brain.
        tag.method_10548("Health", method_6032());
        tag.method_10569("HurtTime", field_6235);
        // As the game saves them: a list of {id, base, modifiers: [{id, amount, operation}]}.
        class_2499 attrs = new class_2499();
        attributes.forEach((holder, instance) -> {
            class_2487 a = new class_2487();
            a.method_10582("id", attributeKey(holder));
            a.method_10549("base", instance.method_6201());
            class_2499 mods = new class_2499();
            for (class_1322 m : instance.method_6195()) {
                if (!instance.isPermanent(m.comp_2447())) continue;
                class_2487 mt = new class_2487();
                mt.method_10582("id", m.comp_2447().toString());
                mt.method_10549("amount", m.comp_2449());
                mt.method_10569("operation", m.comp_2450().ordinal());
                mods.add(mt);
            }
            a.method_10566("modifiers", mods);
            attrs.add(a);
        });
        tag.method_10566("attributes", attrs);
        if (sleepingPos != null) {
            tag.method_10569("SleepingX", sleepingPos.method_10263());
            tag.method_10569("SleepingY", sleepingPos.method_10264());
            tag.method_10569("SleepingZ", sleepingPos.method_10260());
        }
    }
    @Override protected void method_5749(class_2487 tag) {
        Map<String, class_2487> saved = new HashMap<>();
        for (class_2520 t : tag.method_10554("attributes", 10)) saved.put(((class_2487) t).method_10558("id"), (class_2487) t);
        attributes.forEach((holder, instance) -> {
            class_2487 a = saved.get(attributeKey(holder));
            if (a == null) return;
            instance.method_6192(a.method_10574("base"));
            for (class_2520 t : a.method_10554("modifiers", 10)) {
                class_2487 mt = (class_2487) t;
                instance.method_61163(new class_1322(class_2960.method_60654(mt.method_10558("id")), mt.method_10574("amount"), class_1322.class_1323.values()[mt.method_10550("operation")]));
            }
        });
        if (tag.method_10545("Health")) method_6033(tag.method_10583("Health"));
        field_6235 = tag.method_10550("HurtTime");
        sleepingPos = tag.method_10545("SleepingX") ? class_2338.method_49637(tag.method_10550("SleepingX"), tag.method_10550("SleepingY"), tag.method_10550("SleepingZ")) : null;
    }
    private static String attributeKey(class_6880<class_1320> holder) {
        return holder instanceof DirectHolder<?> d ? d.name() : holder.comp_349().method_26830();
    }
}
