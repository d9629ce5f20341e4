// Stand-in for ManasCore's ManasSkillInstance: a learned skill's state (mastery, toggle, cooldowns per mode, tag); behaviour delegates to the skill.
package io.github.manasmods.manascore.skill.api;

import java.util.TreeMap;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public class ManasSkillInstance {
    private final ManasSkill skill;
    private int mastery;
    private boolean toggled;
    private final TreeMap<Integer, Integer> coolDowns = new TreeMap<>();
    private class_2487 tag;
    private boolean dirty;

    public ManasSkillInstance(ManasSkill skill) { this.skill = skill; }

    public ManasSkill getSkill() { return skill; }
    public class_2960 getSkillId() { return skill.getRegistryName(); }
    public int getModes() { return skill.getModes(); }

    public int getMastery() { return mastery; }
    public void setMastery(int mastery) { this.mastery = mastery; markDirty(); }
    public int getMaxMastery() { return skill.getMaxMastery(); }
    public boolean isMastered(class_1309 entity) { return mastery >= getMaxMastery(); }
    public void addMasteryPoint(class_1309 entity) { skill.addMasteryPoint(this, entity); markDirty(); }

    public boolean isToggled() { return toggled; }
    public void setToggled(boolean toggled) { this.toggled = toggled; markDirty(); }
    public boolean canBeToggled(class_1309 entity) { return skill.canBeToggled(this, entity); }
    public void onToggleOn(class_1309 entity) { skill.onToggleOn(this, entity); }

    /** Cooldowns are in seconds; the skill storage lowers them by one each second. */
    public int getCoolDown(int mode) { return coolDowns.getOrDefault(mode, 0); }
    public void setCoolDown(int coolDown, int mode) { coolDowns.put(mode, Math.max(0, coolDown)); markDirty(); }
    public boolean onCoolDown(int mode) { return getCoolDown(mode) > 0; }
    /** Lowers every running cooldown by amount; true if any changed. */
    public boolean decreaseCoolDowns(int amount) {
        boolean changed = false;
        for (var e : coolDowns.entrySet()) if (e.getValue() > 0) { e.setValue(Math.max(0, e.getValue() - amount)); changed = true; }
        if (changed) markDirty();
        return changed;
    }

    public boolean canActivateSkill(class_1309 entity, int mode) { return skill.canActivateSkill(this, entity, mode); }
    public boolean canIgnoreCoolDown(class_1309 entity, int mode) { return skill.canIgnoreCoolDown(this, entity, mode); }
    public boolean canTick(class_1309 entity) { return skill.canTick(this, entity); }
    public void onLearnSkill(class_1309 entity) { skill.onLearnSkill(this, entity); }
    public void onTick(class_1309 entity) { skill.onTick(this, entity); }
    public void onPressed(class_1309 entity, int keyNumber, int mode) { skill.onPressed(this, entity, keyNumber, mode); }
    public boolean onHeld(class_1309 entity, int heldTicks, int mode) { return skill.onHeld(this, entity, heldTicks, mode); }
    public void onRelease(class_1309 entity, int heldTicks, int keyNumber, int mode) { skill.onRelease(this, entity, heldTicks, keyNumber, mode); }
    public void addHeldAttributeModifiers(class_1309 entity, int mode) { skill.addHeldAttributeModifiers(this, entity, mode); }
    public void removeAttributeModifiers(class_1309 entity, int mode) { skill.removeAttributeModifiers(this, entity, mode); }

    public class_2487 getOrCreateTag() {
        if (tag == null) tag = new class_2487();
        return tag;
    }

    public void markDirty() { dirty = true; }
    public boolean isDirty() { return dirty; }
    public void resetDirty() { dirty = false; }

    public class_2487 toNBT() {
        class_2487 nbt = new class_2487();
        nbt.method_10569("Mastery", mastery);
        nbt.method_10556("Toggled", toggled);
        class_2487 cds = new class_2487();
        coolDowns.forEach((mode, cd) -> cds.method_10569(String.valueOf(mode), cd));
        nbt.method_10566("CoolDowns", cds);
        if (tag != null) nbt.method_10566("Tag", tag.method_10553());
        return nbt;
    }

    public void fromNBT(class_2487 nbt) {
        mastery = nbt.method_10550("Mastery");
        toggled = nbt.method_10577("Toggled");
        coolDowns.clear();
        class_2487 cds = nbt.method_10562("CoolDowns");
        for (Object mode : cds.method_10541()) coolDowns.put(Integer.parseInt(mode.toString()), cds.method_10550(mode.toString()));
        tag = nbt.method_10545("Tag") ? nbt.method_10562("Tag").method_10553() : null;
    }

    @Override public String toString() { return "ManasSkillInstance[" + getSkillId() + ", mastery=" + mastery + ", toggled=" + toggled + "]"; }
}
