/*
 * Grants randomly chosen contract heroes of one configured quality to a player. The public award
 * and awardDailyReward both funnel into one private award, and the daily path also excludes a
 * fixed list of blocked heroes. Each draw either adds a contract or, at the copy limit, converts
 * to souls. The player's info is saved once after the loop, and the full list of results is then
 * sent to the client through method_5682().execute.
 */
package com.quateto.quest.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.contracts.Hero;
import com.quateto.database.contracts.HeroStorage;
import com.quateto.database.playerInfo.PlayerGachaInfo;
import com.quateto.database.playerInfo.PlayerInfoStorage;
import com.quateto.network.packets.s2c.CharacterRewardS2CPacket;
import com.quateto.quest.Quest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class CharacterReward extends QuestReward {
    /**
     * "quality" is required. "amount" defaults to 1 when omitted, so a bare {"quality": ...}
     * grants one hero.
     */
    public static final MapCodec<CharacterReward> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Hero.Quality.CODEC.fieldOf("quality").forGetter(CharacterReward::getQuality),
            Codec.INT.optionalFieldOf("amount", 1).forGetter(r -> r.amount)
    ).apply(inst, CharacterReward::new));

    private final Hero.Quality quality;
    private final int amount;
    /**
     * These ids are filtered out of the pool only when the daily-reward flag is true; normal quest
     * awards can still draw them.
     */
    private static final List<class_2960> DAILY_REWARD_BLOCKED_HEROES = List.of(
            BeyondGachaC.rl("benimaru"),
            BeyondGachaC.rl("shion")
    );

    public CharacterReward(Hero.Quality quality, int amount) {
        this.quality = quality;
        this.amount = amount;
    }

    @Override
    public String getType() {
        return "character";
    }

    @Override
    public void award(Quest quest, class_1309 entity) {
        award(quest, entity, false);
    }

    public void awardDailyReward(Quest quest, class_1309 livingEntity) {
        award(quest, livingEntity, true);
    }

    private void award(Quest quest, class_1309 livingEntity, boolean dailyRewardFilter){
        // Non-player entities receive nothing, and no save or packet follows.
        if (!(livingEntity instanceof class_3222 player)) return;
        // The pool keeps heroes of exactly this reward's quality and of type CONTRACT, and on the
        // daily path it also drops the blocked ids.
        List<Hero> pool = HeroStorage.getHeroes().stream()
                .filter(h -> h.quality() == quality && h.type() == Hero.Type.CONTRACT)
                .filter(h -> !dailyRewardFilter || !DAILY_REWARD_BLOCKED_HEROES.contains(h.id()))
                .toList();
        // An empty pool ends the award early: nothing is granted, saved or sent.
        if (pool.isEmpty()) return;

        PlayerGachaInfo info = PlayerInfoStorage.getOrLoad(player.method_5667());
        Random random = new Random();
        List<Hero> heroesReceived = new ArrayList<>();
        for (int i = 0; i < amount; i++) {
            // Draws are with replacement, so with amount 3 and a pool of 4 the same hero can come
            // up more than once. The copy-limit check is made separately for each draw.
            Hero hero = pool.get(random.nextInt(pool.size()));
            // As with a pull: past 10 copies a duplicate becomes souls.
            if (info.getHeroContractAmount(hero) >= PlayerGachaInfo.HERO_COPIES_LIMITATION) {
                int souls = hero.quality().getSoulAmount();
                info.addSouls(souls);
                // The result entry keeps the hero's id and type but carries quality SOULS, which
                // tells the client list that this draw became souls.
                Hero soulsHero = new Hero(hero.id(), Hero.Quality.SOULS, hero.type());
                notifyMaxCopiesReached(player, soulsHero, souls);
                heroesReceived.add(soulsHero);
            } else {
                info.addContractSync(new CharacterContract(hero.id()));
                announceHeroReceived(hero, player, info);
                heroesReceived.add(hero);
            }
        }
        // Saving happens once after every draw has been applied, not per draw. A non-positive
        // amount skips the loop yet still saves and sends an empty list.
        PlayerInfoStorage.save(player.method_5667(), info);
        sendHeroesToPlayer(player, heroesReceived);
    }

    public int getAmount() {
        return amount;
    }

    public Hero.Quality getQuality() {
        return quality;
    }

    private static void sendHeroesToPlayer(class_3222 player, List heroesReceived) {
        player.method_5682().execute(() ->
                CharacterRewardS2CPacket.send(player, heroesReceived)
        );
    }

    private static void announceHeroReceived(Hero finalHero, class_3222 player, PlayerGachaInfo info) {
        // ---- Broadcast name with color ----
        class_2561 heroName = class_2561.method_43471(finalHero.id().method_42093("hero"))
                .method_54663(finalHero.quality().getColor());

        player.method_43496(
                class_2561.method_43470("§aReceived Hero: ").method_10852(heroName)
        );
        // A server-wide broadcast goes out only for LEGENDARY heroes, and only when the receiving
        // player has announceContracts enabled through the command.
        if(finalHero.quality() == Hero.Quality.LEGENDARY && info.isAnnounceContracts()) {
            class_2561 comp = class_2561.method_43470("").method_10852(player.method_5477())
                    .method_27693(" got ")
                    .method_10852(heroName);
            // Broadcast to all
            player.method_5682().method_3760().method_43514(
                    comp, false
            );
        }
    }

    private static void notifyMaxCopiesReached(class_3222 player, Hero soulsHero, int souls) {
        // The message shows only the path part (method_12832) of the hero id together with the
        // number of souls added.
        player.method_43496(class_2561.method_43470(
                        "Max copies reached for " + soulsHero.id().method_12832() + ". Converted to "+souls+" souls."
                )
                .method_27692(class_124.field_1065));
    }
}
