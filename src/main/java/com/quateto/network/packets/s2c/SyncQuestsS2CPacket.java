/*
 * Pushes a player's quest progress to the client, along with the full definitions of the active
 * quests and the current quest day. send resolves each active quest's definition from
 * QuestRepository and reads the day and its update time from QuestTimeData for the player's level.
 * STREAM_CODEC encodes progress and definitions through their serialization Codecs, and handle
 * passes all four values to ClientQuestStorage.update.
 */
package com.quateto.network.packets.s2c;

import com.quateto.BeyondGachaC;
import com.quateto.quest.Quest;
import com.quateto.quest.QuestRepository;
import com.quateto.quest.runtime.ClientQuestStorage;
import com.quateto.quest.runtime.PlayerQuestData;
import com.quateto.quest.runtime.QuestTimeData;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SyncQuestsS2CPacket(
        PlayerQuestData questData,
        List<Quest> activeQuestDefinitions,
        long dayUpdatedAt,
        int day
) implements class_8710 {

    public static final class_8710.class_9154<SyncQuestsS2CPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("sync_quests_s2c"));

    public static final class_9139<class_9129, SyncQuestsS2CPacket> STREAM_CODEC = class_9139.method_56905(
            class_9135.method_56368(PlayerQuestData.CODEC),
            SyncQuestsS2CPacket::questData,
            class_9135.method_56368(Quest.CODEC.listOf()),
            SyncQuestsS2CPacket::activeQuestDefinitions,
            class_9135.field_48551,
            SyncQuestsS2CPacket::dayUpdatedAt,
            class_9135.field_48550,
            SyncQuestsS2CPacket::day,
            SyncQuestsS2CPacket::new
    );

    /**
     * Definitions are looked up server-side so the client receives full quest data alongside
     * progress; a quest id missing from QuestRepository is left out.
     */
    public static void send(class_3222 player, PlayerQuestData data) {
        List<Quest> quests = new ArrayList<>();
        // The map key is ignored, and each definition is looked up by the entry's getQuestId. With
        // three active quests, one of which has no definition, the packet carries two definitions
        // while questData still holds all three.
        data.getActiveQuests().forEach((id, q) -> {
            Quest quest = QuestRepository.get(q.getQuestId());
            if (quest != null) quests.add(quest);
        });
        // Both values come from the QuestTimeData of the player's level. The level is cast to
        // class_3218 because that is the type QuestTimeData.get takes.
        long dayUpdatedAt = QuestTimeData.get((class_3218) player.method_37908()).getUpdatedAt();
        int curDay = QuestTimeData.get((class_3218) player.method_37908()).getDay();

        NetworkManager.sendToPlayer(player, new SyncQuestsS2CPacket(data, quests, dayUpdatedAt, curDay));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(SyncQuestsS2CPacket packet, NetworkManager.PacketContext context) {
        // Queued so the client storage is updated on the game thread rather than the network
        // thread.
        context.queue(() -> {
            ClientQuestStorage.update(packet.questData(), packet.activeQuestDefinitions(), packet.dayUpdatedAt(), packet.day());
        });
    }
}
