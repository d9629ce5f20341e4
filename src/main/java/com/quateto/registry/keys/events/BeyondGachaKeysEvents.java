/*
 * Checks the open-gui key after every client tick and sends an open-gacha request packet for each
 * reported press. A press only counts while field_1687 is non-null and field_1755 is null.
 */
package com.quateto.registry.keys.events;

import com.quateto.network.packets.c2s.OpenGachaGuiC2SPacket;
import com.quateto.registry.keys.BeyondGachaKeys;

import dev.architectury.event.events.client.ClientTickEvent;

@SuppressWarnings("unused")
public class BeyondGachaKeysEvents {


    public static void init() {

        ClientTickEvent.CLIENT_POST.register((mc) -> {

            while(BeyondGachaKeys.OPEN_GACHA_GUI.method_1436() && mc.field_1687 != null && mc.field_1755 == null) {

                // Open Gacha Screen
                OpenGachaGuiC2SPacket.send();
            }
        });
    }
}
