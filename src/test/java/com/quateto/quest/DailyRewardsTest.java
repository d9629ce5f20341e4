/*
 * Checks the daily reward track end to end: the popup shown on join, a single claim per day with
 * its coins, and that character rewards give contracts of the requested quality.
 */
package com.quateto.quest;

import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.contracts.Hero;
import com.quateto.database.contracts.HeroStorage;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.network.packets.c2s.ClaimDailyRewardC2SPacket;
import com.quateto.quest.reward.CharacterReward;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.StandInHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class DailyRewardsTest {
    @Test
    void joinPopupClaimsTheDayOnceAndCharacterRewardsGiveContracts(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(host.player().method_5667());
            int coins = info.getCoinsAmount();
            assertTrue(host.run("screen").contains("DailyRewardsScreen"));
            // The click at those coordinates on the popup claims day 1; the reward is 100 coins,
            // and the next day to claim becomes 2.
            String claim = host.run("clickat 178 90");
            assertTrue(claim.contains("claimed the daily reward for day 1"), claim);
            assertEquals(coins + 100, info.getCoinsAmount());
            assertEquals(2, info.getCurDailyToClaim());
            ClaimDailyRewardC2SPacket.send();
            // A second claim sent straight to the server is refused with a wait message.
            assertTrue(host.run("tick").contains("You need to wait for"));

            int contracts = info.getCharacterContracts().size();
            // Twelve legendary contracts are awarded directly, with null as the first argument,
            // and the tick lets them arrive.
            new CharacterReward(Hero.Quality.LEGENDARY, 12).awardDailyReward(null, host.player());
            host.run("tick");
            // New contracts are appended at the end, so the slice from the old size holds exactly
            // the awarded ones.
            List<CharacterContract> given = info.getCharacterContracts().subList(contracts, info.getCharacterContracts().size());
            assertEquals(12, given.size());
            // The benimaru and shion ids must be absent from every awarded contract.
            assertTrue(given.stream().noneMatch(c -> c.getHeroId().equals(BeyondGachaC.rl("benimaru")) || c.getHeroId().equals(BeyondGachaC.rl("shion"))));
            assertTrue(given.stream().allMatch(c -> HeroStorage.getHero(c.getHeroId()).quality() == Hero.Quality.LEGENDARY));
        } finally {
            host.stop();
        }
    }
}
