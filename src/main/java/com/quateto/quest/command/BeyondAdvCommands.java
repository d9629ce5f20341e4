/*
 * Registers the "beyondadv" command tree with Brigadier. Two per-player toggles write flags into
 * the caller's PlayerGachaInfo. An admin branch force-recalls a target player's deployed
 * companions. A quest branch reads, sets or advances the shared quest day stored in QuestTimeData
 * and resets its MXP timer. Each executor returns 1 once its work is done.
 */
package com.quateto.quest.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.quest.runtime.QuestTimeData;
import com.quateto.quest.task.subordinate.binary.SubordinateRecallTask;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class BeyondAdvCommands {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("beyondadv")
                .then(class_2170.method_9247("announceContracts")
                        .requires(class_2168::method_43737)
                        .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                                    PlayerGachaInfo data = PlayerInfoStorage.getOrLoad(
                                            ctx.getSource().method_44023().method_5667());
                                    // CharacterReward reads this flag and broadcasts legendary
                                    // hero contracts to every player only when it is set.
                                    data.setAnnounceContracts(enabled);
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("Announce Contracts set to: " + enabled), false);
                                    return 1;
                                })))
                .then(class_2170.method_9247("dailyrewardpopup")
                        .requires(class_2168::method_43737)
                        .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                                    PlayerGachaInfo data = PlayerInfoStorage.getOrLoad(
                                            ctx.getSource().method_44023().method_5667());
                                    data.setDailyPopup(enabled);
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("Popups for daily rewards set to: " + enabled), false);
                                    return 1;
                                })))
                .then(class_2170.method_9247("companions")
                        .requires(s -> s.method_9259(2))
                        .then(class_2170.method_9247("forcerecall")
                                .then(class_2170.method_9244("target", class_2186.method_9305())
                                        .executes(ctx -> {
                                            class_3222 targetPlayer =
                                                    class_2186.method_9315(ctx, "target");

                                            PlayerGachaInfo info =
                                                    PlayerInfoStorage.getOrLoad(targetPlayer.method_5667());

                                            List<CharacterContract> contracts =
                                                    info.getCharacterContracts();

                                            // Contracts that are not deployed are skipped. For a
                                            // deployed one, every entity in the target's level
                                            // (cast to class_3218) is scanned for the owned
                                            // GachaCharacterEntity whose contract UUID matches. On
                                            // a match, SubordinateRecallTask is triggered and
                                            // recall() is called, then the scan stops at that
                                            // first match.
                                            for (CharacterContract contract : contracts) {
                                                if (!contract.isDeployed()) continue;

                                                for (class_1297 e : ((class_3218) targetPlayer.method_37908()).method_27909()) {
                                                    if (e instanceof GachaCharacterEntity gce &&
                                                            gce.isOwned() &&
                                                            contract.getUuid().equals(gce.getContractUUID())) {

                                                        SubordinateRecallTask.trigger(gce);
                                                        gce.recall();
                                                        break;
                                                    }
                                                }

                                                // The deployed flag is cleared even when no matching
                                                // entity turned up in the scan, so a contract whose
                                                // entity is absent from that level still ends up
                                                // undeployed.
                                                contract.setDeployed(false);
                                            }

                                            ctx.getSource().method_9226(
                                                    () -> class_2561.method_43470(
                                                            "Forced recall for " + targetPlayer.method_5820()
                                                    ),
                                                    true
                                            );

                                            return 1;
                                        })
                                )
                        )
                )
                .then(class_2170.method_9247("quest")
                        .requires(s -> s.method_9259(2))
                        .then(class_2170.method_9247("day")
                                .then(class_2170.method_9247("get")
                                        .executes(ctx -> {
                                            // The day is read from QuestTimeData for the source's
                                            // method_9225() level; set and add below use that same
                                            // lookup.
                                            int day = QuestTimeData.get(ctx.getSource().method_9225()).getDay();
                                            ctx.getSource().method_9226(() -> class_2561.method_43470("Current Quest Day: " + day), false);
                                            return 1;
                                        }))
                                .then(class_2170.method_9247("set")
                                        .then(class_2170.method_9244("day", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    int day = IntegerArgumentType.getInteger(ctx, "day");
                                                    // The day and the updatedAt stamp (the level's
                                                    // method_8510 value) are both written before
                                                    // updateAllPlayers runs, so the refresh pushes the
                                                    // new values and not the old ones.
                                                    QuestTimeData.get(ctx.getSource().method_9225()).setDay(day);
                                                    QuestTimeData.get(ctx.getSource().method_9225()).setUpdatedAt(ctx.getSource().method_9225().method_8510());
                                                    QuestTimeData.updateAllPlayers(ctx.getSource().method_9225());
                                                    ctx.getSource().method_9226(() -> class_2561.method_43470("Quest Day set to " + day), true);
                                                    return 1;
                                                })
                                        )
                                )
                                .then(class_2170.method_9247("add")
                                        .then(class_2170.method_9244("days", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    int days = IntegerArgumentType.getInteger(ctx, "days");
                                                    // The same three-step order as set: change the day,
                                                    // stamp updatedAt, then refresh all players. For
                                                    // example, adding 2 to day 5 makes it 7 before
                                                    // anyone is updated.
                                                    QuestTimeData.get(ctx.getSource().method_9225()).addDays(days);
                                                    QuestTimeData.get(ctx.getSource().method_9225()).setUpdatedAt(ctx.getSource().method_9225().method_8510());
                                                    QuestTimeData.updateAllPlayers(ctx.getSource().method_9225());
                                                    ctx.getSource().method_9226(() -> class_2561.method_43470("Added " + days + " days."), true);
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        .then(class_2170.method_9247("mxp")
                                .then(class_2170.method_9247("reset")
                                        .executes(ctx -> {
                                            // This branch takes its level from
                                            // method_9211().method_30002(), not from the source's
                                            // own level as the day commands do.
                                            class_3218 level = ctx.getSource().method_9211().method_30002();
                                            // The MXP reset point is set to the level's current
                                            // method_8510 value, and the reply reads it back from
                                            // QuestTimeData.
                                            QuestTimeData.get(level).setMxpShouldResetAfter(level.method_8510());
                                            ctx.getSource().method_9226(() -> class_2561.method_43470("Quest MXP reset timer is now  " + QuestTimeData.get(level).getMxpShouldResetAfter()), true);
                                            return 1;
                                        })
                                )
                        )
                )

        );
    }
}
