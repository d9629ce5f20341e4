// Stand-in for ManasCore's NetworkUtils: payload registration helpers over Architectury's NetworkManager.
package io.github.manasmods.manascore.network.api.util;

import dev.architectury.networking.NetworkManager;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class NetworkUtils {
    private NetworkUtils() { }

    public static <T extends class_8710> void registerC2SPayload(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec, NetworkManager.NetworkReceiver<T> receiver) {
        NetworkManager.registerReceiver(NetworkManager.c2s(), type, codec, receiver);
    }
}
