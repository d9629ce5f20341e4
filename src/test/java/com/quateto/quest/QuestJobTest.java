package com.quateto.quest;

import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.network.packets.s2c.SyncQuestsS2CPacket;
import com.quateto.quest.runtime.ClientQuestStorage;
import com.quateto.quest.runtime.QuestStorage;
import com.quateto.registry.entity.BeyondGachaEntityTypes;

import java.nio.file.Path;

import net.fabricmc.loader.StandInHost;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class QuestJobTest {
    @Test
    void pickedUpItemsMoveTheirTaskAndQuestsWithoutDefinitionsAreNotSynced(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            class_2960 gather = BeyondGachaC.rl("weekly_gather");
            host.run("/give Player minecraft:diamond 3");
            assertEquals(3, QuestStorage.getOrLoad(host.player().method_5667()).getActiveQuests().get(gather).getProgress("get_diamonds"));
            assertEquals(3, ClientQuestStorage.getData().getActiveQuests().get(gather).getProgress("get_diamonds"));

            QuestRepository.getQuests().remove(gather);
            SyncQuestsS2CPacket.send(host.player(), QuestStorage.getOrLoad(host.player().method_5667()));
            host.run("tick");
            assertTrue(ClientQuestStorage.getActiveQuestsDefinitions().containsKey(BeyondGachaC.rl("welcome")));
            assertFalse(ClientQuestStorage.getActiveQuestsDefinitions().containsKey(gather));
        } finally {
            host.stop();
        }
    }

    @Test
    void forcedRecallPassesOverAnOwnedCompanionWithoutContract(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            CharacterContract contract = new CharacterContract(BeyondGachaC.rl("gobta"));
            contract.setDeployed(true);
            PlayerInfoStorage.getOrLoad(host.player().method_5667()).addContractSync(contract);
            GachaCharacterEntity stray = (GachaCharacterEntity) BeyondGachaEntityTypes.GOBTA.get().method_5883(host.level());
            stray.method_6174(host.player().method_5667());
            host.level().method_8649(stray);

            String out = host.run("/beyondadv companions forcerecall Player");
            assertFalse(out.toLowerCase().contains("exception"), out);
            assertFalse(contract.isDeployed());
            assertTrue(stray.method_5805());
        } finally {
            host.stop();
        }
    }
}
