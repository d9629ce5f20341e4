package com.quateto.entity;

import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.network.packets.c2s.CharacterActionC2SPacket;

import java.nio.file.Path;

import net.fabricmc.loader.StandInHost;
import net.minecraft.class_1309;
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
}
