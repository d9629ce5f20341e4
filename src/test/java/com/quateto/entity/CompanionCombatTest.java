/*
 * Combat checks on deployed companions and on gacha gear, each run against a fresh StandInHost
 * started in a JUnit temporary directory. Each test drives the host through text commands passed
 * to run, such as "tick 300", "attack <id> <amount>" and "/give". It then reads entity state
 * directly and compares values taken before and after those commands. Companions come from
 * TestHost.deploy as a CharacterContract, which ContractUtils.attemptGetGachaCharacter resolves to
 * the live entity in host.level(). The host is stopped in a finally block, so a failing assertion
 * still shuts it down.
 */
package com.quateto.entity;

import com.quateto.TestHost;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.item.GachaArmorItem;
import com.quateto.item.GachaItem;
import com.quateto.registry.item.BeyondGachaItems;
import com.quateto.utils.ContractUtils;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;

import java.nio.file.Path;
import java.util.function.Predicate;

import net.fabricmc.loader.StandInHost;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class CompanionCombatTest {
    @Test
    void deployedCompanionHurtsTheOwnersTarget(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            TestHost.deploy(host, "benimaru");
            class_1309 npc = TestHost.summon(host, "beyond_gacha_c:garm");
            // The player's own hit must report "hurt" before the baseline is read, so the later
            // drop measures only what happens during the ticks that follow.
            assertTrue(host.run("attack " + npc.method_5628() + " 5").contains("hurt"));
            float afterPlayer = npc.method_6032();

            host.run("tick 300");
            // On failure, the "entities" listing becomes the assertion message and shows what the
            // host held after the 300 ticks.
            assertTrue(npc.method_6032() < afterPlayer, host.run("entities"));
        } finally {
            host.stop();
        }
    }

    @Test
    void gachaWeaponRaisesTheCompanionsAttackDamageUntilTakenOff(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            CharacterContract contract = TestHost.deploy(host, "benimaru");
            host.run("/give Player beyond_gacha_c:gobwe_dagger 1");
            host.run("tick");
            GachaCharacterEntity companion = ContractUtils.attemptGetGachaCharacter(contract, host.level());
            // The baseline is read before the companion's slot is touched, so it holds no weapon
            // bonus.
            double unarmed = companion.method_45325(class_5134.field_23721);

            // The humanoid menu's equipment slot ends in setItemSlot.
            companion.method_5673(class_1304.field_6173, host.player().method_6047().method_7972());
            // A tick runs after each slot change and before each read, so the value is checked
            // only once the host has processed the change.
            host.run("tick");
            assertTrue(companion.method_45325(class_5134.field_23721) > unarmed);
            // Putting class_1799.field_8037 in the same slot must bring the value back to the
            // unarmed baseline exactly, since assertEquals on doubles is given no tolerance here.
            companion.method_5673(class_1304.field_6173, class_1799.field_8037);
            host.run("tick");
            assertEquals(unarmed, companion.method_45325(class_5134.field_23721));
        } finally {
            host.stop();
        }
    }

    @Test
    void damageThatDrewShionsSwordDoesNotDrawItAgain(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            ShionEntity shion = (ShionEntity) ContractUtils.attemptGetGachaCharacter(TestHost.deploy(host, "shion"), host.level());
            // The hurt that drew the sword is spent: once sheathed, a weak target does not draw it again.
            shion.method_5996(TensuraAttributes.MAX_MAGICULE).method_6192(40_000);
            shion.method_6074(shion.method_48923().method_48830(), shion.method_6063() / 4);
            // Both animations are set directly, with 25 ticks after each, so the draw and the
            // sheathe play through before the weak hit arrives.
            shion.setMiscAnimation(ShionEntity.UNSHEATHE.animationName);
            host.run("tick 25");
            shion.setMiscAnimation(ShionEntity.SHEATHE.animationName);
            host.run("tick 25");
            // The garm is attacked for only 1, and after 40 more ticks the sword must still be
            // sheathed.
            host.run("attack " + TestHost.summon(host, "beyond_gacha_c:garm").method_5628() + " 1");
            host.run("tick 40");
            assertFalse(shion.isSwordDrawn());
        } finally {
            host.stop();
        }
    }

    @Test
    void gobtasBlackLightningWaitsOutItsCooldown(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            GobtaEntity gobta = (GobtaEntity) ContractUtils.attemptGetGachaCharacter(TestHost.deploy(host, "gobta"), host.level());
            gobta.setMiscAnimation(GobtaEntity.BLACK_LIGHTNING.animationName);
            // The 106 ticks after BLACK_LIGHTNING start the wait, and the target is set only
            // afterwards, so the option's check has a target to test.
            host.run("tick 106");
            gobta.method_5980(TestHost.summon(host, "beyond_gacha_c:garm"));
            // Index 6 of RAW_ATTACK_OPTIONS_LIST is tested directly through its predicate. It must
            // refuse at tick 106 and accept by tick 211 (106 + 105), which brackets the cooldown.
            Predicate<GobtaEntity> lightning = GobtaEntity.RAW_ATTACK_OPTIONS_LIST.get(6).isValid();
            assertFalse(lightning.test(gobta));
            host.run("tick 105");
            assertTrue(lightning.test(gobta));
        } finally {
            host.stop();
        }
    }

    @Test
    void gachaGearStatsFollowTheStageOfItsEp(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            GachaItem whip = (GachaItem) BeyondGachaItems.GOBZO_WHIP.get();
            // At 6000 EP and class S, the first entry of the stats array must be 37.
            assertEquals(37.0f, whip.statsSet.getStatsForEP(6000, GachaItem.Class.S)[0]);
            // Above the last bound, S armour keeps its final stage and start-only armour its start.
            assertEquals(14.0, ((GachaArmorItem) BeyondGachaItems.GOBZO_CHESTPLATE.get()).getArmorForEP(100_000));
            GachaArmorItem.ArmorStatsSet akina = ((GachaArmorItem) BeyondGachaItems.AKINA_CHESTPLATE.get()).statsSet;
            // assertSame rather than assertEquals: at 100 EP and class A, the set must hand back
            // its start object itself.
            assertSame(akina.getStart(), akina.getStatsForEP(100, GachaItem.Class.A));
        } finally {
            host.stop();
        }
    }

    @Test
    void gachaArmourWornByThePlayerIsDroppedAndTheHeldCopyKept(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            host.run("/give Player beyond_gacha_c:akina_chestplate 1");
            host.player().method_5673(class_1304.field_6174, host.player().method_6047().method_7972());
            host.run("tick 2");
            // Two ticks after the copy goes into the class_1304.field_6174 slot, that slot must be
            // empty again.
            assertTrue(host.player().method_6118(class_1304.field_6174).method_7960());
            String inv = host.run("inv");
            // Splitting the listing on the item text and subtracting one counts its entries. For
            // example, "1x beyond_gacha_c:akina_chestplate, 1x beyond_gacha_c:akina_chestplate,
            // end" splits into 3 parts, giving 2.
            assertEquals(2, inv.split("x beyond_gacha_c:akina_chestplate").length - 1, inv);
        } finally {
            host.stop();
        }
    }
}
