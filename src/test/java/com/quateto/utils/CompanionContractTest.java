/*
 * Checks companion contracts end to end. Each test puts a contract on the player's info and sends
 * client-to-server packets. It then advances the host with host.run("tick") and asserts on the
 * contract, the player's coins, souls and permissions, the spawned entity, or the text the host
 * returned. Each test starts a host in its own JUnit temporary folder and stops it in finally, so
 * the host shuts down even when an assertion fails.
 */
package com.quateto.utils;

import com.quateto.BeyondGachaC;
import com.quateto.TestHost;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.entity.outfit.GachaCharacterOutfitRegistry;
import com.quateto.network.packets.c2s.CharacterActionC2SPacket;
import com.quateto.network.packets.c2s.CharacterOutfitApplyC2SPacket;
import com.quateto.network.packets.c2s.CharacterUpdateSettingsC2SPacket;

import dev.architectury.networking.NetworkManager;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.SkillUtils;
import io.github.manasmods.tensura.registry.skill.ExtraSkills;

import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.StandInHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class CompanionContractTest {
    @Test
    void deployToggleTargetingRecallAndDeath(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(host.player().method_5667());
            CharacterContract contract = new CharacterContract(BeyondGachaC.rl("benimaru"));
            // Adding the contract to the player's info first gives the packets below a contract
            // UUID to act on.
            info.addContractSync(contract);

            CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.DEPLOY, contract.getUuid());
            host.run("tick");
            GachaCharacterEntity companion = ContractUtils.attemptGetGachaCharacter(contract, host.level());
            assertNotNull(companion);
            assertTrue(contract.isDeployed());
            assertEquals(host.player().method_5667(), companion.method_6139());

            // The flag is read first so the test holds whichever default the companion has; one
            // settings packet must invert it.
            boolean limited = companion.isLimitedTargeting();
            NetworkManager.sendToServer(new CharacterUpdateSettingsC2SPacket(companion.method_5628()));
            host.run("tick");
            assertEquals(!limited, companion.isLimitedTargeting());

            CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.RECALL, contract.getUuid());
            host.run("tick");
            // After recall the entity is gone, but the contract keeps its saved data, tagged with
            // the contract's UUID and with a positive EP as read by EntityDataUtil.
            assertNull(ContractUtils.attemptGetGachaCharacter(contract, host.level()));
            assertFalse(contract.isDeployed());
            assertEquals(contract.getUuid(), contract.getEntityData().method_25926("ContractUUID"));
            assertTrue(EntityDataUtil.getEPFromData(contract.getEntityData()) > 0);

            CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.DEPLOY, contract.getUuid());
            host.run("tick");
            companion = ContractUtils.attemptGetGachaCharacter(contract, host.level());
            // Damage of 1.0E9 from the source given by method_48830 must kill the companion, and
            // 30 ticks pass before the contract must report it dead.
            companion.method_5643(companion.method_48923().method_48830(), 1.0E9F);
            host.run("tick 30");
            // The host's entities listing is passed as the failure message.
            assertTrue(contract.isDead(host.level()), host.run("entities"));
            assertFalse(contract.isDeployed());
            // A dead contract must refuse a new deploy: the packet is handled, yet no entity
            // appears.
            CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.DEPLOY, contract.getUuid());
            host.run("tick");
            assertNull(ContractUtils.attemptGetGachaCharacter(contract, host.level()));
        } finally {
            host.stop();
        }
    }

    @Test
    void outfitIsRefusedWhileDeployedThenBoughtWithGenesisCoins(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(host.player().method_5667());
            CharacterContract contract = new CharacterContract(BeyondGachaC.rl("gabiru"));
            info.addContractSync(contract);
            // Balance and cost are read up front so the final check fits any configured price: 100
            // coins and a cost of 40 must leave 60.
            int genesis = info.getGenesisCoinsAmount();
            int cost = GachaCharacterOutfitRegistry.getOutfit(contract.getHeroId(), "uniform").getCost();

            CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.DEPLOY, contract.getUuid());
            host.run("tick");
            CharacterOutfitApplyC2SPacket.send(contract.getUuid(), "uniform");
            // While deployed, the reply text must carry the recall message, and neither the coins
            // nor the outfit permission may change.
            assertTrue(host.run("tick").contains("You need to recall this character"));
            assertEquals(genesis, info.getGenesisCoinsAmount());
            assertFalse(info.checkOutfitPermission("beyond_gacha_c:gabiru:uniform"));

            // Recall and apply are handled in one tick in the order sent; with apply first it
            // would be refused as above.
            CharacterActionC2SPacket.send(CharacterActionC2SPacket.Action.RECALL, contract.getUuid());
            CharacterOutfitApplyC2SPacket.send(contract.getUuid(), "uniform");
            host.run("tick");
            // With the companion recalled, the outfit is read from the contract's saved entity
            // data.
            assertEquals("uniform", contract.getEntityData().method_10558("OutfitName"));
            assertTrue(info.checkOutfitPermission("beyond_gacha_c:gabiru:uniform"));
            assertEquals(genesis - cost, info.getGenesisCoinsAmount());
        } finally {
            host.stop();
        }
    }

    @Test
    void evolutionTenCompanionIsDeployedWithUniversalPerceptionOn(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            CharacterContract contract = TestHost.deploy(host, "geld_jr", 10);
            ManasSkillInstance perception = SkillUtils.getSkillOrNull(ContractUtils.attemptGetGachaCharacter(contract, host.level()), ExtraSkills.UNIVERSAL_PERCEPTION.get());
            // Fails both when the skill is absent, giving null, and when it is present but not
            // toggled.
            assertTrue(perception != null && perception.isToggled());
        } finally {
            host.stop();
        }
    }

    @Test
    void evolvingWithSoulsRaisesTheEvolutionAndTakesTheSouls(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(host.player().method_5667());
            CharacterContract contract = new CharacterContract(BeyondGachaC.rl("gobta"));
            info.addContractSync(contract);
            int evolution = contract.getEvolution();
            // Tops the souls up to exactly 999 from any start: holding 250 adds 749.
            info.addSouls(999 - info.getSoulsAmount());

            CharacterActionC2SPacket.sendEvolve(contract.getUuid(), new UUID(0L, 0L));
            // 999 souls must be refused; one more makes 1000, and the evolve that follows must
            // spend all of it and raise the evolution by one.
            assertTrue(host.run("tick").contains("Not enough souls to evolve"));
            info.addSouls(1);
            CharacterActionC2SPacket.sendEvolve(contract.getUuid(), new UUID(0L, 0L));
            host.run("tick");
            assertEquals(0, info.getSoulsAmount());
            assertEquals(evolution + 1, info.getContractByUUID(contract.getUuid()).getEvolution());
        } finally {
            host.stop();
        }
    }
}
