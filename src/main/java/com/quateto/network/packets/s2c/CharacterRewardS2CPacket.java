/*
 * Sends a list of heroes from server to client, where the client hands them to
 * ClientPacketHandler.handleAwarderCharacters. Each hero travels only as its class_2960 id. The
 * receiver rebuilds a full Hero from its own HeroStorage, so quality and type on the client come
 * from local data, not from the sender.
 */
package com.quateto.network.packets.s2c;

import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.Hero;
import com.quateto.database.contracts.HeroStorage;
import com.quateto.network.ClientPacketHandler;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import java.util.List;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CharacterRewardS2CPacket(List<Hero> heroes) implements class_8710 {

    public static final class_8710.class_9154<CharacterRewardS2CPacket> TYPE =
            new class_8710.class_9154<>(BeyondGachaC.rl("character_reward_s2c"));

    // Unknown hero ids fall back to a common contract hero
    private static final class_9139<class_9129, Hero> HERO_STREAM_CODEC =
            class_2960.field_48267.method_56432(
                            id -> Objects.requireNonNullElseGet(
                                    HeroStorage.getHero(id),
                                    () -> new Hero(id, Hero.Quality.COMMON, Hero.Type.CONTRACT)),
                            Hero::id
                    ).method_56430();

    /**
     * The list codec is built from the single-hero codec through method_56433 with
     * class_9135.method_56363(), then mapped to and from the record's heroes list.
     */
    public static final class_9139<class_9129, CharacterRewardS2CPacket> STREAM_CODEC =
            HERO_STREAM_CODEC.method_56433(class_9135.method_56363()).method_56432(
                    CharacterRewardS2CPacket::new, CharacterRewardS2CPacket::heroes
            );

    public static void send(class_3222 sp, List<Hero> heroes) {
        NetworkManager.sendToPlayer(sp, new CharacterRewardS2CPacket(heroes));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * Client-only work: the list is forwarded only when Platform.getEnv is CLIENT.
     */
    public static void handle(CharacterRewardS2CPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (Platform.getEnv() != EnvType.CLIENT) return;

            ClientPacketHandler.handleAwarderCharacters(packet.heroes);
        });
    }
}
