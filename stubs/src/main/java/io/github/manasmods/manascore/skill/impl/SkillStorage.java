// Stand-in for ManasCore's SkillStorage: an entity's learned skills, held (ticking) skills and cooldown countdown; saved with the entity.
package io.github.manasmods.manascore.skill.impl;

import dev.architectury.event.EventResult;
import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillEvents;
import io.github.manasmods.manascore.skill.api.Skills;
import io.github.manasmods.manascore.storage.api.Storage;
import io.github.manasmods.manascore.storage.api.StorageHolder;
import io.github.manasmods.manascore.storage.api.StorageKey;
import java.util.*;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;

public class SkillStorage extends Storage implements Skills {
    private static final StorageKey<SkillStorage> KEY = new StorageKey<>(class_2960.method_60655("manascore", "skill_storage"), SkillStorage.class);
    private final Map<ManasSkill, ManasSkillInstance> skills = new LinkedHashMap<>();
    private final List<TickingSkill> tickingSkills = new ArrayList<>();
    private int ticks;

    public SkillStorage(StorageHolder holder) { super(holder); }

    /** Attached to every living entity by StorageManager. */
    public static StorageKey<SkillStorage> getKey() { return KEY; }

    public class_1309 getOwner() { return (class_1309) holder.manasCore$getEntity(); }

    @Override public Collection<ManasSkillInstance> getLearnedSkills() { return Collections.unmodifiableCollection(skills.values()); }
    @Override public Optional<ManasSkillInstance> getSkill(ManasSkill skill) { return Optional.ofNullable(skills.get(skill)); }

    @Override
    public boolean learnSkill(ManasSkillInstance instance) {
        if (instance == null || skills.containsKey(instance.getSkill())) return false;
        Changeable<class_5250> message = Changeable.of(class_2561.method_43469("manascore.skill.unlock", new Object[]{instance.getSkill().getName()}));
        EventResult result = SkillEvents.UNLOCK_SKILL.invoker().unlockSkill(instance, getOwner(), message);
        if (result.isFalse()) return false;
        skills.put(instance.getSkill(), instance);
        instance.onLearnSkill(getOwner());
        markDirty();
        return true;
    }

    @Override
    public boolean startHoldSkill(ManasSkillInstance instance, int keyNumber, int mode) {
        class_1309 owner = getOwner();
        if (instance == null || skills.get(instance.getSkill()) != instance || isHolding(instance.getSkill())) return false;
        if (mode < 0 || mode >= instance.getModes() || !instance.canActivateSkill(owner, mode)) return false;
        if (instance.onCoolDown(mode) && !instance.canIgnoreCoolDown(owner, mode)) return false;
        instance.onPressed(owner, keyNumber, mode);
        instance.addHeldAttributeModifiers(owner, mode);
        tickingSkills.add(new TickingSkill(instance.getSkill(), mode, keyNumber));
        checkAndMarkDirty(instance);
        return true;
    }

    /** Ends the hold of the skill: onRelease (unless it may not be used now) and held modifiers removed. The last flag is not used here. */
    public void handleSkillRelease(ManasSkillInstance instance, int keyNumber, int mode, boolean unused) {
        class_1309 owner = getOwner();
        int heldTicks = 0;
        for (Iterator<TickingSkill> it = tickingSkills.iterator(); it.hasNext(); ) {
            TickingSkill t = it.next();
            if (t.getSkill() == instance.getSkill() && t.getMode() == mode) { heldTicks = t.getDuration(); it.remove(); break; }
        }
        if (mode < instance.getModes() && instance.canActivateSkill(owner, mode) && (!instance.onCoolDown(mode) || instance.canIgnoreCoolDown(owner, mode)))
            instance.onRelease(owner, heldTicks, keyNumber, mode);
        instance.removeAttributeModifiers(owner, mode);
        checkAndMarkDirty(instance);
    }

    void addTickingSkill(TickingSkill skill) { tickingSkills.add(skill); }
    boolean isHolding(ManasSkill skill) { return tickingSkills.stream().anyMatch(t -> t.getSkill() == skill); }

    @Override
    public void checkAndMarkDirty(ManasSkillInstance instance) {
        if (instance != null && instance.isDirty()) { instance.resetDirty(); markDirty(); }
    }

    /** Each tick: onTick for skills that tick, held skills ticked (released when done); each second cooldowns drop by one. */
    @Override
    public void tick() {
        class_1309 owner = getOwner();
        for (ManasSkillInstance instance : List.copyOf(skills.values()))
            if (instance.canTick(owner)) instance.onTick(owner);
        for (TickingSkill t : List.copyOf(tickingSkills)) {
            if (!tickingSkills.contains(t) || t.tick(this, owner)) continue;
            getSkill(t.getSkill()).ifPresentOrElse(i -> handleSkillRelease(i, t.getKeyNumber(), t.getMode(), false), () -> tickingSkills.remove(t));
        }
        if (++ticks % 20 == 0) for (ManasSkillInstance instance : skills.values()) if (instance.decreaseCoolDowns(1)) checkAndMarkDirty(instance);
    }

    @Override
    public void save(class_2487 data) {
        for (ManasSkillInstance instance : skills.values())
            if (instance.getSkillId() != null) data.method_10566(instance.getSkillId().toString(), instance.toNBT());
    }

    @Override
    public void load(class_2487 data) {
        skills.clear();
        tickingSkills.clear();
        for (Object key : data.method_10541()) {
            ManasSkill skill = SkillRegistry.SKILLS.get(class_2960.method_60654(key.toString()));
            if (skill == null) continue;
            ManasSkillInstance instance = skill.createDefaultInstance();
            instance.fromNBT(data.method_10562(key.toString()));
            instance.resetDirty();
            skills.put(skill, instance);
        }
    }
}
