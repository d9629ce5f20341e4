/*
 * Handles a client's request to claim its daily reward. The server loads the sender's gacha info,
 * checks whether a claim is allowed, grants the reward for the current day, saves the info and
 * pushes a fresh daily-rewards tag back to the client. Two claim routes share the same tail:
 * handleLocalClaim, which handle calls and which gates on a 24-hour cooldown, and handleApiClaim,
 * which gates on the info's daily flags and day number and reports a failed claim. Granting,
 * messaging, saving and refreshing run on the server thread after claimDaily's future completes.
 */
package com.quateto.network.packets.c2s;

import com.quateto.BeyondGachaC;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.network.packets.s2c.OpenDailyRewardsS2CPacket;
import com.quateto.quest.DailyReward;
import com.quateto.quest.DailyRewardsRepository;
import com.quateto.quest.reward.CharacterReward;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ClaimDailyRewardC2SPacket() implements class_8710 {
    public static final class_8710.class_9154<ClaimDailyRewardC2SPacket> TYPE = new class_8710.class_9154<>(BeyondGachaC.rl("claim_daily_rew_c2s"));

    /**
     * The packet has no payload, so this codec ignores the buffer and yields a new empty instance;
     * only TYPE tells it apart from other packets.
     */
    public static final class_9139<class_9129, ClaimDailyRewardC2SPacket> STREAM_CODEC =
            class_9139.method_56431(new ClaimDailyRewardC2SPacket());

    public static void send() {
        NetworkManager.sendToServer(new ClaimDailyRewardC2SPacket());
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * context.queue moves the work onto the game thread, and the class_3222 check lets only that
     * kind of sender claim; info comes from PlayerInfoStorage keyed by method_5667.
     */
    public static void handle(ClaimDailyRewardC2SPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            if (context.getPlayer() instanceof class_3222 player) {
                handleLocalClaim(player, PlayerInfoStorage.getOrLoad(player.method_5667()));
            }
        });
    }

    /**
     * The guards run in this order, and each one ends the claim with a message: rewards inactive,
     * no day to claim (0 or below), or that day already claimed or no claim allowed today.
     */
    private static void handleApiClaim(class_3222 player, PlayerGachaInfo info) {
        if (!info.isDailyRewardsActive()) {
            sendDailyMessage(player, class_2561.method_43470("Daily rewards are not active right now.").method_27692(class_124.field_1061));
            return;
        }

        int day = info.getCurDailyToClaim();
        if (day <= 0) {
            sendDailyMessage(player, class_2561.method_43470("There is no daily reward available right now.").method_27692(class_124.field_1061));
            return;
        }

        if (info.hasClaimedDailyRewardDay(day) || !info.canClaimDailyToday()) {
            sendDailyMessage(player, class_2561.method_43470("You already claimed today's daily reward.").method_27692(class_124.field_1061));
            return;
        }

        // A null entry has two meanings, told apart by the repository size. With 7 rewards, day 8
        // means every reward was taken and gets one style of message. Day 3 missing among 7 means
        // this server lacks that day.
        DailyReward rawReward = DailyRewardsRepository.getRewards().get(day);
        if (rawReward == null) {
            int maxDay = DailyRewardsRepository.getRewards().size();
            if (day > maxDay) {
                sendDailyMessage(player, class_2561.method_43470("You already claimed all the daily rewards.").method_27692(class_124.field_1065));
            } else {
                sendDailyMessage(player, class_2561.method_43470("Daily reward day " + day + " is missing on this server.").method_27692(class_124.field_1061));
            }
            return;
        }

        // The callback on claimDaily's future can run off the server thread, so it hands its work
        // back through method_5682().execute before touching the player. On failure, it sends the
        // root-cause text from getErrorMessage and grants nothing.
        info.claimDaily().whenComplete((ignored, throwable) -> player.method_5682().execute(() -> {
            if (throwable != null) {
                sendDailyMessage(player, class_2561.method_43470("Daily reward claim failed: " + getErrorMessage(throwable)).method_27692(class_124.field_1061));
                return;
            }

            // The reward is granted and the info saved before the tag is written, so the tag sent
            // to the client reflects the state that claimDaily left in info.
            awardDailyReward(rawReward, player);
            sendDailyMessage(player, class_2561.method_43470("You successfully claimed the daily reward for day " + rawReward.day()).method_27692(class_124.field_1060));
            PlayerInfoStorage.save(player.method_5667(), info);

            class_2487 dailyInfo = new class_2487();
            info.writeDailyRewardsApiTag(dailyInfo);
            OpenDailyRewardsS2CPacket.send(player, dailyInfo);
        }));
    }

    /**
     * This route is gated only by canClaimDaily and the reward lookup, not by the active flag or
     * day checks of the API route.
     */
    private static void handleLocalClaim(class_3222 player, PlayerGachaInfo info){
        if (!info.canClaimDaily()) {
            long cur = System.currentTimeMillis();
            long last = info.getClaimedDailyTimestamp();

            // This is the time left until the last claim timestamp plus 86,400,000 ms (24 hours).
            // Example: a claim made 20h 30m 15s ago leaves 3h 29m 45s. The steps below take off 3
            // whole hours, then 29 minutes, leaving 45 seconds.
            long delta = last + 86400000L - cur;

            int h = Math.toIntExact(delta / 1000 / 60 / 60);
            delta -= h * 1000L * 60 * 60;
            int m = Math.toIntExact(delta / 1000 / 60);
            delta -= m * 1000L * 60;
            int s = Math.toIntExact(delta / 1000);

            sendDailyMessage(player, class_2561.method_43470("You need to wait for " + h + "h, " + m + "m, " + s + "s to claim your daily reward").method_27692(class_124.field_1061));
            return;
        }

        // The lookup uses getCurDailyToClaim, and a null result here is always treated as the end
        // of the reward list, with no separate missing-day case.
        DailyReward rawReward = DailyRewardsRepository.getRewards().get(info.getCurDailyToClaim());

        if (rawReward == null) {
            sendDailyMessage(player, class_2561.method_43470("You already claimed all the daily rewards").method_27692(class_124.field_1065));
            return;
        }

        // thenRun fires only when claimDaily completes normally; if the future fails, the body is
        // skipped, so nothing is granted, saved or reported.
        info.claimDaily().thenRun(() ->
                player.method_5682().execute(() -> {
                    awardDailyReward(rawReward, player);
                    sendDailyMessage(player, class_2561.method_43470("You successfully claimed the daily reward for day " + rawReward.day()).method_27692(class_124.field_1060));
                    PlayerInfoStorage.save(player.method_5667(), info);

                    class_2487 dailyInfo = new class_2487();
                    info.writeDailyRewardsApiTag(dailyInfo);
                    OpenDailyRewardsS2CPacket.send(player, dailyInfo);
                })
        );

    }

    private static void sendDailyMessage(class_3222 player, class_2561 message) {
        player.method_7353(message, true);
        player.method_43496(message);
    }

    /**
     * Walks down to the innermost cause. For example, a wrapper around an exception with the
     * message "timeout" yields "timeout". A null or blank innermost message becomes "unknown
     * error".
     */
    private static String getErrorMessage(Throwable throwable) {
        Throwable cause = throwable;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        String message = cause.getMessage();
        return message == null || message.isBlank() ? "unknown error" : message;
    }

    /**
     * A CharacterReward goes through its own awardDailyReward path, and every other reward uses
     * its general award; both get null as the first argument.
     */
    private static void awardDailyReward(DailyReward reward, class_3222 player) {
        if (reward.reward() instanceof CharacterReward characterReward) {
            characterReward.awardDailyReward(null, player);
        } else {
            reward.reward().award(null, player);
        }
    }
}
