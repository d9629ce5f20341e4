/*
 * Checks the pity guarantees of the kurenai banner by drawing 400 times for one player with fresh
 * gacha info and tracking the streaks between good results.
 */
package com.quateto.database.contracts;

import com.quateto.BeyondGachaC;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class ServerContractTest {
    @Test
    void pityGivesALegendaryBy80PullsAndARareOrBetterEvery10(@TempDir Path tmp) {
        HeroStorage.init();
        ContractStorage.init();
        ServerContract banner = ContractStorage.getContract(BeyondGachaC.rl("kurenai"));
        MinecraftServer server = new MinecraftServer(tmp);
        class_3222 player = new class_3222(server, server.method_30002(), UUID.randomUUID(), "Tester");
        PlayerGachaInfo info = new PlayerGachaInfo();
        // sinceLegendary counts pulls since the last legendary, and sinceRare counts consecutive
        // COMMON results; each resets to 0 when its streak ends.
        int sinceLegendary = 0, sinceRare = 0, legendaries = 0;
        for (int pull = 0; pull < 400; pull++) {
            Hero.Quality quality = banner.getLootFromContract(player, info).quality();
            sinceLegendary = quality == Hero.Quality.LEGENDARY ? 0 : sinceLegendary + 1;
            sinceRare = quality == Hero.Quality.COMMON ? sinceRare + 1 : 0;
            if (quality == Hero.Quality.LEGENDARY) legendaries++;
            assertTrue(sinceLegendary < 80, "no legendary in 80 pulls");
            assertTrue(sinceRare < 10, "no rare or better in 10 pulls");
        }
        // No streak may reach 80, so each legendary comes within 80 pulls, and 400 pulls hold at
        // least 400 / 80 = 5 legendaries.
        assertTrue(legendaries >= 5);
    }
}
