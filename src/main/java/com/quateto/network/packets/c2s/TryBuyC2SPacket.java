/*
 * Handles a client request to buy a contract a given number of times. processBuy checks the
 * contract and the amount, charges coins up front and then calls processPurchases. That method
 * rolls one hero per unit and turns over-limit contract heroes into souls. It also grants item
 * rewards and records every roll in the player's purchase history. When the returned future
 * completes, the PlayerGachaInfo is saved and encoded into a compound sent back as
 * BuyResultS2CPacket. Chat, inventory and broadcast work is pushed onto the server thread through
 * method_5682().execute.
 */
package com.quateto.network.packets.c2s;

import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.contracts.ContractStorage;
import com.quateto.database.contracts.Hero;
import com.quateto.database.contracts.ServerContract;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.gui.component.contract.BoughtContractInfo;
import com.quateto.network.packets.s2c.BuyResultS2CPacket;
import com.quateto.registry.item.BeyondGachaItems;

import dev.architectury.networking.NetworkManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record TryBuyC2SPacket(class_2960 contractId, int amount) implements class_8710 {

    public static final class_8710.class_9154<TryBuyC2SPacket> TYPE =
            new class_8710.class_9154<>(BeyondGachaC.rl("try_buy_c2s"));

    /**
     * The codec writes contractId first and amount second, and it decodes them in that same order
     * into the record constructor.
     */
    public static final class_9139<class_9129, TryBuyC2SPacket> STREAM_CODEC =
            class_9139.method_56435(
                    class_2960.field_48267,
                    TryBuyC2SPacket::contractId,
                    class_9135.field_48550,
                    TryBuyC2SPacket::amount,
                    TryBuyC2SPacket::new
            );

    public static void send(class_2960 contractId, int amount) {
        NetworkManager.sendToServer(new TryBuyC2SPacket(contractId, amount));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(TryBuyC2SPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            class_1657 player = context.getPlayer();
            if (!(player instanceof class_3222 sp)) return;

            processBuy(sp, packet.contractId, packet.amount);
        });
    }

    /**
     * Returns without a message when the contract id is unknown or the amount is zero or negative,
     * so a negative count can never produce a negative cost.
     */
    private static void processBuy(class_3222 sp, class_2960 id, int amount) {
        PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(sp.method_5667());
        ServerContract contract = ContractStorage.getContract(id);
        if (contract == null) return;
        if (amount <= 0) return;
        // The multiplication happens in long. For example, a price of 1,000,000 times 3,000 gives
        // 3,000,000,000, which is above the int maximum of 2,147,483,647 but is still compared
        // correctly here.
        long cost = (long) contract.price() * amount;
        if (info.getCoinsAmount() < cost) {
            sp.method_43496(class_2561.method_43470("Not enough coins").method_27692(class_124.field_1061));
            return;
        }
        // Coins are taken before any loot is rolled, so the rolls below run against info that
        // already has the reduced balance.
        info.addCoinsAmount((int) -cost);
        // The save and the reply wait for every future from processPurchases, so the client only
        // gets a result after the stored info has been written.
        processPurchases(amount, contract, sp, info, null).thenRun(() -> {
            PlayerInfoStorage.save(sp.method_5667(), info);
            sendBuyResult(sp, info, amount);
        });
    }

    /**
     * Encodes the whole info through PlayerGachaInfo.CODEC with class_2509.field_11560 and casts
     * the result to class_2487. orElseThrow throws if encoding yields no result, and the purchased
     * amount is sent as freshHeroesCount.
     */
    private static void sendBuyResult(class_3222 sp, PlayerGachaInfo info, int amount) {
        sp.method_5682().execute(() -> {
            class_2487 infoTag = (class_2487) PlayerGachaInfo.CODEC.encodeStart(class_2509.field_11560, info).result().orElseThrow();
            BuyResultS2CPacket.send(sp,
                    infoTag,
                    amount);
        });
    }

    @SuppressWarnings("unchecked")
    private static CompletionStage<Void> processPurchases(
            int amount, ServerContract contract, class_3222 sp, PlayerGachaInfo info, Object result
    ) {
        List<CompletableFuture<?>> futures = new ArrayList<>();
        Map<String, Integer> apiIncrements = new HashMap<>();

        // Each iteration is one independent roll, so an amount of 10 asks getLootFromContract ten
        // times and adds ten purchase records.
        for (int q = 0; q < amount; q++) {
            Hero hero = contract.getLootFromContract(sp, info);
            // Check max copies
            if (hero.type() == Hero.Type.CONTRACT) {
                // At or above HERO_COPIES_LIMITATION, the copy becomes souls: COMMON gives 5, RARE
                // gives 20, LEGENDARY gives 100 and any other quality gives 0. A rare hero rolled
                // at the limit therefore adds 20 souls.
                if (info.getHeroContractAmount(hero) >= PlayerGachaInfo.HERO_COPIES_LIMITATION) {
                    int souls;
                    switch (hero.quality()) {
                        case COMMON -> souls = 5;
                        case RARE -> souls = 20;
                        case LEGENDARY -> souls = 100;
                        default -> souls = 0;
                    }
                    info.addSouls(souls);
                    // The replacement keeps the id and type but has quality SOULS, so the purchase
                    // record below shows the conversion rather than the original hero.
                    hero = new Hero(hero.id(), Hero.Quality.SOULS, hero.type());
                    // hero is reassigned above, so final copies are needed before it is captured
                    // by the lambda.
                    Hero finalHero = hero;
                    int finalSouls = souls;
                    sp.method_5682().execute(() -> {
                        sp.method_43496(
                                class_2561.method_43470("Max copies reached for " + finalHero.id().method_12832() + ". Converted to " + finalSouls + " souls.")
                                        .method_27692(class_124.field_1065)
                        );
                    });
                } else {
                    // The new contract is added to info inside the loop, before the next roll's
                    // limit check reads getHeroContractAmount.
                    CharacterContract newContract = new CharacterContract(hero.id());
                    info.addContractSync(newContract);

                    Hero finalHero = hero;
                    sp.method_5682().execute(() -> {
                        // The announcement goes to the whole player list through method_43514 only
                        // for LEGENDARY heroes, and only when the buyer has isAnnounceContracts
                        // set. It reads the buyer's name, " got ", and the hero name built from
                        // method_42093 with "hero" and coloured by its quality.
                        if (finalHero.quality() == Hero.Quality.LEGENDARY && info.isAnnounceContracts()) {
                            class_2561 heroName = class_2561.method_43471(finalHero.id().method_42093("hero"))
                                    .method_54663(finalHero.quality().getColor());
                            class_2561 comp = class_2561.method_43470("")
                                    .method_10852(sp.method_5477())
                                    .method_27693(" got ")
                                    .method_10852(heroName);
                            sp.method_5682().method_3760().method_43514(comp, false);
                        }
                    });
                }
            } else if (hero.type() == Hero.Type.ITEM) {
                Hero finalHero = hero;
                sp.method_5682().execute(() -> {
                    // The item is looked up by the hero id in the BeyondGachaItems registrar, and
                    // a null result sends an error line to the buyer instead.
                    class_1792 item = BeyondGachaItems.ITEMS.getRegistrar().get(finalHero.id());
                    if (item == null) {
                        sp.method_43496(class_2561.method_43470("Error while giving item " + finalHero.id().method_12832()));
                    } else {
                        //give it to inventory
                        if (!sp.method_7270(new class_1799(item))) {
                            sp.method_7328(new class_1799(item), false);
                        }
                    }
                });
            }

            // Every roll is recorded, whatever its type, with the contract id, the unit price, the
            // current instant and the final hero value.
            BoughtContractInfo bci = new BoughtContractInfo(
                    contract.id(),
                    contract.price(),
                    Instant.now(),
                    hero
            );

            info.addNewPurchase(bci);
        }

        // Apply accumulated increments
        for (String key : apiIncrements.keySet()) {
            futures.add(info.addContract(key, apiIncrements.get(key)));
        }

        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }
}
