/*
 * End-to-end tests of the gacha screen against a running host. They cover opening it, single and
 * ten pulls, the info book, the coin shop when coins run short, and saving player data. Each test
 * drives the client with host commands such as click, press and key, and reads the text that
 * "screen" returns.
 */
package com.quateto.network;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.quateto.BeyondGachaC;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.network.packets.c2s.TryBuyC2SPacket;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class GachaScreenTest {
    /**
     * JUnit gives each test its own directory, so every world starts fresh.
     */
    @TempDir Path dir;
    StandInHost host;

    private PlayerGachaInfo info() {
        return PlayerInfoStorage.getOrLoad(host.player().method_5667());
    }

    /** Closes whatever is open (the join popup, the reveal screens), then presses the open-gacha key. */
    private String openGacha() {
        host = host == null ? StandInHost.start(dir) : host;
        // At most six presses, so a screen that never closes cannot loop forever.
        for (int i = 0; i < 6 && !host.run("screen").toLowerCase().contains("no screen"); i++) host.run("press 256");
        host.run("key 93");
        return host.run("screen");
    }

    @AfterEach
    void stop() {
        if (host != null) host.stop();
    }

    @Test
    void openKeyShowsTheBannerAndThePlayersCoins() {
        String screen = openGacha();
        assertTrue(screen.contains("MainGuiScreen"), screen);
        assertTrue(screen.contains("contracts/kurenai.png"), screen);
        assertTrue(screen.contains("\"" + info().getCoinsAmount() + "\""), screen);
    }

    @Test
    void buyOneAndTenTakeCoinsRollAndRecordThePulls() {
        openGacha();
        int coins = info().getCoinsAmount(), pulls = info().getBuyHistory().size();
        // click 6 is the single pull: it asks for confirmation first, and only click 1 spends the
        // coins and opens ReceiveScreen.
        host.run("click 6");
        assertTrue(host.run("screen").contains("Spend 150 coins?"));
        assertTrue(host.run("click 1").contains("ReceiveScreen"));
        assertEquals(coins - 150, info().getCoinsAmount());
        assertEquals(pulls + 1, info().getBuyHistory().size());
        var hero = info().getBuyHistory().get(0).hero();
        // The drawn hero counts as kept if it became a contract or if its id shows up in the
        // inventory dump.
        boolean kept = info().getCharacterContracts().stream().anyMatch(c -> c.getHeroId().equals(hero.id()))
                || host.run("inv").contains(hero.id().toString());
        assertTrue(kept, "the drawn " + hero + " is neither a contract nor in the inventory");

        openGacha();
        host.run("click 7");
        host.run("click 1");
        // The total drop of 1650 is 150 for the first pull plus 1500 for the ten-pull, and the
        // history grows by 1 + 10 = 11 entries.
        assertEquals(coins - 1650, info().getCoinsAmount());
        assertEquals(pulls + 11, info().getBuyHistory().size());
        openGacha();
        String history = host.run("click 3");
        assertTrue(history.contains("HistoryScreen"), history + host.run("screen"));
        assertTrue(host.run("screen").contains("\"1. "));
    }

    @Test
    void infoBookTurnsAndWrapsByTwoPageSpreads() {
        openGacha();
        host.run("click 5");
        // Two presses of click 1 bring up "copies" and then "contracts"; click 2 must then show
        // "copies" without "contracts".
        assertFalse(host.run("screen").contains("\"copies\""));
        host.run("click 1");
        assertTrue(host.run("screen").contains("\"copies\""));
        host.run("click 1");
        assertTrue(host.run("screen").contains("\"contracts\""));
        host.run("click 2");
        String last = host.run("screen");
        assertTrue(last.contains("\"copies\"") && !last.contains("\"contracts\""), last);
    }

    @Test
    void tooFewCoinsOpensTheCoinShopAndTheServerRefuses() {
        // This first open starts the host, and info() reads host.player(), so info() cannot run
        // before it.
        openGacha();
        info().setCoinsAmount(100);
        int pulls = info().getBuyHistory().size();
        openGacha();
        String shop = host.run("click 6");
        assertTrue(shop.contains("BuyCoinsScreen"), shop);
        host.run("press 256");
        // Sending the buy packet directly skips the client's coin check, so the asserts test the
        // server's own refusal: coins stay at 100 and no pull is recorded.
        TryBuyC2SPacket.send(BeyondGachaC.rl("kurenai"), 1);
        host.run("tick");
        assertEquals(100, info().getCoinsAmount());
        assertEquals(pulls, info().getBuyHistory().size());
    }

    @Test
    void playerDataIsSavedWhenTheServerStops() throws Exception {
        openGacha();
        host.run("click 6");
        host.run("click 1");
        PlayerGachaInfo live = info();
        // The path is built before stop, from the running player's UUID; the save happens when the
        // host stops.
        Path file = dir.resolve("world/beyond_gacha_c/players_gacha_info/" + host.player().method_5667() + ".json");
        host.stop();
        PlayerGachaInfo saved = PlayerGachaInfo.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(Files.readString(file))).getOrThrow();
        assertEquals(live.getCoinsAmount(), saved.getCoinsAmount());
        assertEquals(live.getBuyHistory().size(), saved.getBuyHistory().size());
        assertEquals(live.getCharacterContracts().size(), saved.getCharacterContracts().size());

        // Another world in the same game reads its own files, and keeps unreadable ones aside.
        Path other = dir.resolve("other/world/beyond_gacha_c");
        for (String folder : new String[]{"players_gacha_info", "player_quests"}) {
            Files.createDirectories(other.resolve(folder));
            // The truncated text is invalid JSON, which leaves an unreadable file under the
            // player's file name in each folder.
            Files.writeString(other.resolve(folder).resolve(file.getFileName()), "{\"coins_amount\":");
        }
        // Reassigning host makes @AfterEach stop this second host, since the first one was already
        // stopped above.
        host = StandInHost.start(dir.resolve("other"));
        assertEquals(0, info().getBuyHistory().size());
        // The quest file must reappear as its own name plus ".bak", while the player-info folder
        // only needs to hold some ".bak" file.
        assertTrue(Files.exists(other.resolve("player_quests/" + file.getFileName() + ".bak")));
        try (var kept = Files.list(other.resolve("players_gacha_info"))) {
            assertTrue(kept.anyMatch(p -> p.toString().endsWith(".bak")));
        }
    }
}
