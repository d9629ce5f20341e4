/*
 * Boots the whole mod through the test host and checks that registration, networking, commands and
 * key mappings all took effect.
 */
package com.quateto.fabric;

import com.quateto.BeyondGachaC;
import com.quateto.network.packets.c2s.TryBuyC2SPacket;
import com.quateto.registry.keys.BeyondGachaKeys;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import java.nio.file.Path;

import net.fabricmc.loader.StandInHost;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class ModStartTest {
    @Test
    void hostBootsTheModThroughFabricModJson(@TempDir Path dir) {
        StandInHost host = StandInHost.start(dir);
        try {
            // Both lookups must find the mod's ids in their registries, which shows that the
            // registry step ran.
            assertNotNull(class_7923.field_41178.method_10223(BeyondGachaC.rl("gorikimaru")));
            assertNotNull(class_7923.field_41177.method_10223(BeyondGachaC.rl("benimaru")));
            assertTrue(NetworkManager.canServerReceive(TryBuyC2SPacket.TYPE));
            // The beyondadv command tree must be registered on the host's dispatcher.
            assertNotNull(host.dispatcher().getRoot().getChild("beyondadv"));
            assertTrue(KeyMappingRegistry.MAPPINGS.contains(BeyondGachaKeys.OPEN_GACHA_GUI));
            // One press of 256 must leave no screen open, so the lower-cased screen report has to
            // contain "no screen".
            host.run("press 256");
            assertTrue(host.run("screen").toLowerCase().contains("no screen"));
        } finally {
            host.stop();
        }
    }
}
