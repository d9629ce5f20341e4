/*
 * Event-side checks on deployed companions, each run on a fresh StandInHost in a JUnit temporary
 * directory. The tests cover damage moved from the owner onto a companion with Guardian on, a
 * skill refresh after MAX_MAGICULE rises, the limited-targeting switch, removal when the owner
 * rejoins, taming, following and ownership, and trading gear to the rimuru_slime for souls. Each
 * test deploys or summons through TestHost, advances the host with run commands and then reads
 * entities directly. Each test stops the host in finally.
 */
package com.quateto.handler;

import com.quateto.TestHost;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.utils.ContractUtils;

import io.github.manasmods.manascore.network.api.util.Changeable;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.api.SkillEvents;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.skill.UniqueSkills;

import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.StandInHost;
import net.minecraft.class_1268;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class CompanionEventsTest {
    @Test
    void deployedGuardianTakesTheOwnersDamage(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            CharacterContract contract = TestHost.deploy(host, "geld_jr");
            GachaCharacterEntity geld = ContractUtils.attemptGetGachaCharacter(contract, host.level());

            // Tensura's skill menu: the skill is learned, the toggle event fires, then the skill is on.
            ManasSkillInstance guardian = UniqueSkills.GUARDIAN.get().createDefaultInstance();
            assertTrue(SkillAPI.getSkillsFrom(geld).learnSkill(guardian));
            // The event's result must not be false before setToggled(true) runs, so a listener
            // that refuses the toggle fails the test instead of the skill being switched on
            // regardless.
            assertFalse(SkillEvents.TOGGLE_SKILL.invoker().toggleSkill(Changeable.of(guardian), geld).isFalse());
            guardian.setToggled(true);

            float geldHealth = geld.method_6032();
            class_1308 zombie = (class_1308) TestHost.summon(host, "zombie");
            // A hit of 1 provokes the zombie. After one tick the player's method_6032 must equal
            // its method_6063, geld must be below its earlier reading, and the zombie's
            // method_5968 must be geld itself.
            host.run("attack " + zombie.method_5628() + " 1");
            host.run("tick");
            assertEquals(host.player().method_6063(), host.player().method_6032());
            assertTrue(geld.method_6032() < geldHealth);
            assertSame(geld, zombie.method_5968());
        } finally {
            host.stop();
        }
    }

    @Test
    void companionRefreshesItsAbilitiesSparesWhatItMayNotTargetAndIsRecalledOnLeave(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            CharacterContract contract = TestHost.deploy(host, "benimaru");
            GachaCharacterEntity companion = ContractUtils.attemptGetGachaCharacter(contract, host.level());

            // Skills are counted before the MAX_MAGICULE base is set to 1,000,000, so one tick can
            // show the refresh as a larger count without naming the skills.
            int skills = SkillAPI.getSkillsFrom(companion).getLearnedSkills().size();
            companion.method_5996(TensuraAttributes.MAX_MAGICULE).method_6192(1000000);
            host.run("tick");
            assertTrue(SkillAPI.getSkillsFrom(companion).getLearnedSkills().size() > skills);

            class_1309 other = TestHost.summon(host, "beyond_gacha_c:gobta");
            // The same 1.0F hit on the summoned gobta must be refused while limited targeting is
            // on and must land once it is off.
            companion.setLimitedTargeting(true);
            assertFalse(companion.doHurtTarget(other, 1.0F));
            companion.setLimitedTargeting(false);
            assertTrue(companion.doHurtTarget(other, 1.0F));

            // After "rejoin" the contract must not be deployed and no entity may resolve from it,
            // so clearing the flag alone would not pass.
            host.run("rejoin");
            assertFalse(contract.isDeployed());
            assertNull(ContractUtils.attemptGetGachaCharacter(contract, host.level()));
        } finally {
            host.stop();
        }
    }

    @Test
    void deployedCompanionIsTameAndFollowsItsOwner(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            GachaCharacterEntity gobta = ContractUtils.attemptGetGachaCharacter(TestHost.deploy(host, "gobta"), host.level());
            assertTrue(gobta.method_6181());

            // The player moves 30 along the first axis, and after 100 ticks method_5858 to the
            // player must be below 16.0.
            host.run("/tp ~30 ~ ~");
            host.run("tick 100");
            assertTrue(gobta.method_5858(host.player()) < 16.0);

            // Another player's interaction leaves a deployed companion with its owner.
            GachaCharacterEntity rigurd = ContractUtils.attemptGetGachaCharacter(TestHost.deploy(host, "rigurd"), host.level());
            // A random UUID keeps "Other" distinct from the host's own player.
            rigurd.method_5992(new class_3222(host.server(), host.level(), UUID.randomUUID(), "Other"), class_1268.field_5808);
            assertTrue(rigurd.method_6171(host.player()));
        } finally {
            host.stop();
        }
    }

    @Test
    void rimuruSlimeTradesAGachaItemForSouls(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            // The same info object is read again after the trade, so the test needs getOrLoad to
            // return the record that the trade updates.
            PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(host.player().method_5667());
            int souls = info.getSoulsAmount();
            class_1309 slime = TestHost.summon(host, "beyond_gacha_c:rimuru_slime");
            // Two chestplates are given and one use is made. The reply must say "You got 1 soul!",
            // souls must rise by one, and the hand must hold 2 − 1 = 1, so exactly one item is
            // taken per use.
            host.run("/give Player beyond_gacha_c:akina_chestplate 2");
            assertTrue(host.run("use " + slime.method_5628()).contains("You got 1 soul!"));
            assertEquals(souls + 1, info.getSoulsAmount());
            assertEquals(1, host.player().method_6047().method_7947());
        } finally {
            host.stop();
        }
    }
}
