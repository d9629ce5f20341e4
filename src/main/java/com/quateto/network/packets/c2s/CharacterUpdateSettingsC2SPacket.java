/*
 * Asks the server to toggle the limited-targeting setting of a companion entity, identified by its
 * network entity id.
 */
package com.quateto.network.packets.c2s;

import com.quateto.BeyondGachaC;
import com.quateto.entity.GachaCharacterEntity;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record CharacterUpdateSettingsC2SPacket(int entityId) implements class_8710 {

    public static final class_8710.class_9154<CharacterUpdateSettingsC2SPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("char_setting_c2s"));

    /**
     * The codec is built from encode and the buffer constructor, so both must write and read the
     * same single int.
     */
    public static final class_9139<class_2540, CharacterUpdateSettingsC2SPacket> STREAM_CODEC = class_8710.method_56484(
            CharacterUpdateSettingsC2SPacket::encode,
            CharacterUpdateSettingsC2SPacket::new
    );

    public CharacterUpdateSettingsC2SPacket(class_2540 buf) {
        this(buf.readInt());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public void encode(class_2540 buf) {
        buf.method_53002(entityId);
    }

    /**
     * Flips the companion's limited targeting, only for its owner.
     */
    public void handle(final NetworkManager.PacketContext context) {
        context.queue(() -> {
            // All three conditions must hold: the sender is a server player, the id resolves in
            // that player's world to a GachaCharacterEntity, and the sender's UUID equals that
            // entity's owner UUID. Otherwise the packet is ignored without a message.
            if (context.getPlayer() instanceof class_3222 player
                    && player.method_37908().method_8469(entityId) instanceof GachaCharacterEntity gce
                    && player.method_5667().equals(gce.method_6139())) {
                gce.setLimitedTargeting(!gce.isLimitedTargeting());
            }
        });
    }
}
