package com.quateto.entity;

import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.network.packets.c2s.CharacterActionC2SPacket;
import com.quateto.utils.ContractUtils;

import java.nio.file.Path;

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
            CharacterContract contract = new CharacterContract(BeyondGachaC.rl("benimaru"));
            PlayerInfoStorage.getOrLoad(host.player().method_5667()).addContractSync(contract);
            CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.DEPLOY, contract.getUuid());
            host.run("tick");

            String summoned = host.run("/summon beyond_gacha_c:garm");
            int id = Integer.parseInt(summoned.replaceAll("(?s).*\\(id (\\d+)\\).*", "$1"));
            class_1309 npc = (class_1309) host.level().method_8469(id);
            assertTrue(host.run("attack " + id + " 5").contains("hurt"));
            float afterPlayer = npc.method_6032();

            host.run("tick 300");
            assertTrue(npc.method_6032() < afterPlayer, host.run("entities"));
        } finally {
            host.stop();
        }
    }

    @Test
    void gachaWeaponRaisesTheCompanionsAttackDamageUntilTakenOff(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            CharacterContract contract = new CharacterContract(BeyondGachaC.rl("benimaru"));
            PlayerInfoStorage.getOrLoad(host.player().method_5667()).addContractSync(contract);
            CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.DEPLOY, contract.getUuid());
            host.run("/give Player beyond_gacha_c:gobwe_dagger 1");
            host.run("tick");
            GachaCharacterEntity companion = ContractUtils.attemptGetGachaCharacter(contract, host.level());
            double unarmed = companion.method_45325(class_5134.field_23721);

            // The humanoid menu's equipment slot ends in setItemSlot.
            companion.method_5673(class_1304.field_6173, host.player().method_6047().method_7972());
            host.run("tick");
            assertTrue(companion.method_45325(class_5134.field_23721) > unarmed);
            companion.method_5673(class_1304.field_6173, class_1799.field_8037);
            host.run("tick");
            assertEquals(unarmed, companion.method_45325(class_5134.field_23721));
        } finally {
            host.stop();
        }
    }
}
