/*
 * Keeps world-wide quest timing in saved data: a running day counter, an update timestamp, and the
 * MXP reset point that PlayerQuestData compares each player's own stamp against. Every setter
 * calls method_80 so the data is written again through method_75, and load reads the same keys
 * back. getDay folds the running counter into a 30-day cycle.
 */
package com.quateto.quest.runtime;

import com.quateto.network.packets.s2c.SyncQuestsS2CPacket;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.crypticdev.gatcha_api.model.BannerInfoResponse;
import org.jetbrains.annotations.NotNull;

/**
 * World-saved quest timing: a day counter and the MXP reset point, stored once on the overworld
 * under "quateto_quest_time".
 */
public class QuestTimeData extends class_18 {
    private int currentDay = 1;
    private long updatedAt = 0;
    private long mxpShouldResetAfter = 0;

    private String lastMxpBannerKey = "";

    public static QuestTimeData get(class_3218 level) {
        // This always resolves through the server's method_30002 level, so every level passed in
        // reads the same stored entry.
        return level.method_8503().method_30002().method_17983().method_17924(
            new class_18.class_8645<>(QuestTimeData::new, QuestTimeData::load, null),
            "quateto_quest_time"
        );
    }

    /**
     * Refreshes and resends quest state for each online player using the cycle day, like the timed
     * update in QuestStorage but without the join task trigger.
     */
    public static void updateAllPlayers(class_3218 level) {
        int day = get(level).getDay();
        for (class_3222 player : level.method_8503().method_3760().method_14571()) {
            PlayerQuestData data = QuestStorage.getOrLoad(player.method_5667());
            data.updateAvailability(level, day);

            SyncQuestsS2CPacket.send(player, data);
        }
    }

    public static QuestTimeData load(class_2487 tag, class_7225.class_7874 provider) {
        QuestTimeData data = new QuestTimeData();
        data.currentDay = tag.method_10550("currentDay");
        data.updatedAt = tag.method_10537("updatedAt");
        data.mxpShouldResetAfter = tag.method_10537("mxpShouldResetAfter");
        data.lastMxpBannerKey = tag.method_10558("lastMxpBannerKey");
        return data;
    }

    @Override
    public @NotNull class_2487 method_75(class_2487 tag, class_7225.class_7874 provider) {
        tag.method_10569("currentDay", this.currentDay);
        tag.method_10544("updatedAt", this.updatedAt);
        tag.method_10544("mxpShouldResetAfter", this.mxpShouldResetAfter);
        tag.method_10582("lastMxpBannerKey", this.lastMxpBannerKey);
        return tag;
    }

    public int getDay() {
        // Example: currentDay 30 gives 30, 31 gives 1, and 65 gives 5; the raw counter keeps
        // growing through addDays.
        return ((this.currentDay - 1) % 30) + 1;
    }

    public void setDay(int day) {
        // The value is stored raw, so setDay(45) reports day 15.
        this.currentDay = day;
        this.method_80();
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long time) {
        this.updatedAt = time;
        this.method_80();
    }

    public void addDays(int days) {
        this.currentDay += days;
        this.method_80();
    }

    public long getMxpShouldResetAfter() {
        return mxpShouldResetAfter;
    }

    public void setMxpShouldResetAfter(long mxpShouldResetAfter) {
        this.mxpShouldResetAfter = mxpShouldResetAfter;
        this.method_80();
    }

    // Banner syncing is disabled; never reports a change.
    public boolean syncMxpResetWithCurrentBanner(class_3218 level) {
        return false;
    }

    private static String getBannerResetKey(BannerInfoResponse.BannerEntry banner) {
        if (banner.bannerUuid() != null && !banner.bannerUuid().isBlank()) {
            return banner.bannerUuid();
        }
        if (banner.name() != null && !banner.name().isBlank()) {
            return banner.name();
        }
        return "";
    }
}
