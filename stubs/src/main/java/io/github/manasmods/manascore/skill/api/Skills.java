// Stand-in for ManasCore's Skills: the skills an entity has learned (implemented by SkillStorage).
package io.github.manasmods.manascore.skill.api;

import java.util.Collection;
import java.util.Optional;

public interface Skills {
    Collection<ManasSkillInstance> getLearnedSkills();
    Optional<ManasSkillInstance> getSkill(ManasSkill skill);
    /** Fires UNLOCK_SKILL; false if already learned or a listener answers false. */
    boolean learnSkill(ManasSkillInstance instance);
    /** Presses the skill and keeps it held (ticked) until released; false if missing, bad mode, on cooldown or already held. */
    boolean startHoldSkill(ManasSkillInstance instance, int keyNumber, int mode);
    void checkAndMarkDirty(ManasSkillInstance instance);
}
