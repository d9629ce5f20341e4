// Stand-in for ManasCore's ManasSkill: a registered skill; its hooks take the instance and default to doing nothing.
package io.github.manasmods.manascore.skill.api;

import io.github.manasmods.manascore.skill.impl.SkillRegistry;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;

public class ManasSkill {
    public ManasSkillInstance createDefaultInstance() { return new ManasSkillInstance(this); }

    /** Id under which this skill was registered, or null before registration. */
    public class_2960 getRegistryName() { return SkillRegistry.SKILLS.getId(this); }

    public class_5250 getName() {
        class_2960 id = getRegistryName();
        return id == null ? class_2561.method_43470(getClass().getSimpleName()) : class_2561.method_43471(id.method_42093("skill"));
    }

    public class_2960 getSkillIcon() {
        class_2960 id = getRegistryName();
        return id == null ? null : id.method_45138("textures/skill/").method_48331(".png");
    }

    public int getModes() { return 1; }
    public int getMaxMastery() { return 100; }

    public boolean canBeToggled(ManasSkillInstance instance, class_1309 entity) { return false; }
    public boolean canTick(ManasSkillInstance instance, class_1309 entity) { return false; }
    public boolean canActivateSkill(ManasSkillInstance instance, class_1309 entity, int mode) { return true; }
    public boolean canIgnoreCoolDown(ManasSkillInstance instance, class_1309 entity, int mode) { return false; }

    public void onLearnSkill(ManasSkillInstance instance, class_1309 entity) { }
    public void onToggleOn(ManasSkillInstance instance, class_1309 entity) { }
    public void onTick(ManasSkillInstance instance, class_1309 entity) { }
    public void onPressed(ManasSkillInstance instance, class_1309 entity, int keyNumber, int mode) { }
    /** Return true to keep holding. */
    public boolean onHeld(ManasSkillInstance instance, class_1309 entity, int heldTicks, int mode) { return false; }
    public void onRelease(ManasSkillInstance instance, class_1309 entity, int heldTicks, int keyNumber, int mode) { }
    public void onSkillMastered(ManasSkillInstance instance, class_1309 entity) { }

    public void addMasteryPoint(ManasSkillInstance instance, class_1309 entity) {
        if (instance.isMastered(entity)) return;
        instance.setMastery(instance.getMastery() + 1);
        if (instance.isMastered(entity)) onSkillMastered(instance, entity);
    }

    public void addHeldAttributeModifiers(ManasSkillInstance instance, class_1309 entity, int mode) { }
    public void removeAttributeModifiers(ManasSkillInstance instance, class_1309 entity, int mode) { }
}
