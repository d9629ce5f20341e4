/*
 * Runs quest flows on a live host: item pickup progress and client sync, a companion recall that
 * completes a quest, the forced-recall command, the join quest, a repeatable quest's cooldown, and
 * the operator-only quest day commands. Progress is read from QuestStorage on the server and from
 * ClientQuestStorage on the client.
 */
package com.quateto.quest;

import com.quateto.BeyondGachaC;
import com.quateto.TestHost;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.network.packets.c2s.CharacterActionC2SPacket;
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
            // Three given diamonds move the get_diamonds task of weekly_gather to 3 on the server,
            // and the sync must carry the same value to the client.
            assertEquals(3, QuestStorage.getOrLoad(host.player().method_5667()).getActiveQuests().get(gather).getProgress("get_diamonds"));
            assertEquals(3, ClientQuestStorage.getData().getActiveQuests().get(gather).getProgress("get_diamonds"));

            // After the definition is removed from the repository map and the data is synced
            // again, the quest without a definition must be left out of the client's definitions
            // while welcome stays.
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
    void recallingACompanionCompletesTheBondQuestAndItsItemRewardReachesThePlayer(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            // TestHost.deploy adds a gobta contract and deploys it before the recall is sent.
            CharacterContract contract = TestHost.deploy(host, "gobta");
            CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.RECALL, contract.getUuid());
            // Two ticks let the recall be handled and the completion message come back; the golden
            // apple is the quest's item reward.
            assertTrue(host.run("tick 2").contains("Quest Completed: Subordinate Bond"));
            assertTrue(host.run("inv").contains("minecraft:golden_apple"));
        } finally {
            host.stop();
        }
    }

    @Test
    void forcedRecallPassesOverAnOwnedCompanionWithoutContract(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            // The contract is only marked deployed, and a separately spawned gobta tagged with the
            // player's UUID has no contract, so the two do not match.
            CharacterContract contract = new CharacterContract(BeyondGachaC.rl("gobta"));
            contract.setDeployed(true);
            PlayerInfoStorage.getOrLoad(host.player().method_5667()).addContractSync(contract);
            GachaCharacterEntity stray = (GachaCharacterEntity) BeyondGachaEntityTypes.GOBTA.get().method_5883(host.level());
            stray.method_6174(host.player().method_5667());
            host.level().method_8649(stray);

            String out = host.run("/beyondadv companions forcerecall Player");
            // The command must not fail, must clear the contract's deployed flag and must leave
            // the stray alone.
            assertFalse(out.toLowerCase().contains("exception"), out);
            assertFalse(contract.isDeployed());
            assertTrue(stray.method_5805());
        } finally {
            host.stop();
        }
    }

    @Test
    void joinQuestCompletesWithItsRewardsAndARepeatableQuestReopensAfterItsCooldown(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            var info = PlayerInfoStorage.getOrLoad(host.player().method_5667());
            int coins = info.getCoinsAmount();
            // After 1200 ticks the welcome quest must have completed, and its rewards raise the
            // coins by 150.
            String minute = host.run("tick 1200");
            assertTrue(minute.contains("Quest Completed: Welcome"), minute);
            assertEquals(coins + 150, info.getCoinsAmount());

            class_2960 sparring = BeyondGachaC.rl("repeatable_hunt");
            var quests = QuestStorage.getOrLoad(host.player().method_5667());
            String summoned = host.run("/summon minecraft:enderman");
            String id = summoned.replaceAll("(?s).*\\(id (\\d+)\\).*", "$1");
            // 12 damage to the summoned enderman completes the sparring quest, whose id is
            // repeatable_hunt.
            assertTrue(host.run("attack " + id + " 12").contains("Quest Completed: Sparring"));
            assertTrue(quests.isCompleted(host.level(), sparring));
            // After 25200 more ticks the quest is no longer completed and its deal_damage progress
            // is back to 0.
            host.run("tick 25200");
            assertFalse(quests.isCompleted(host.level(), sparring));
            assertEquals(0, quests.getActiveQuests().get(sparring).getProgress("deal_damage"));
        } finally {
            host.stop();
        }
    }

    @Test
    void questDayCommandsNeedAnOperator(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            host.run("/beyondadv quest day set 5");
            host.run("/beyondadv quest day add 2");
            String day = host.run("/beyondadv quest day get");
            assertTrue(day.contains("Current Quest Day: 7"), day);
            host.player().setPermissionLevel(0);
            // At permission level 0 the set is ignored, so the day read back once level 4 is
            // restored is still 5 + 2 = 7.
            host.run("/beyondadv quest day set 1");
            host.player().setPermissionLevel(4);
            assertTrue(host.run("/beyondadv quest day get").contains("Current Quest Day: 7"));
        } finally {
            host.stop();
        }
    }
}
