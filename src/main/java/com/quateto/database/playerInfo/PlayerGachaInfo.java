/*
 * Holds one player's gacha state: coin, genesis-coin and soul balances, the without-legendary and
 * without-rare counters, purchase history, owned character contracts, unlocked outfits and
 * daily-reward progress. CODEC is the persisted form, and PlayerInfoStorage reads and writes it.
 * Most mutators call touch() to refresh lastAccess, which the storage uses to unload idle players.
 * The API daily-reward fields are not in CODEC; applyDailyRewardsFromApi fills them, and the
 * write/read tag pair carries them, so both methods must use the same keys. Every method returning
 * a CompletableFuture returns one that is already finished, and only takeGenesisCoinsAmount can
 * return a failed one.
 */
package com.quateto.database.playerInfo;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.database.contracts.CharacterContract;
import com.quateto.database.contracts.Hero;
import com.quateto.database.contracts.HeroStorage;
import com.quateto.entity.GachaCharacterEntity;
import com.quateto.gui.component.contract.BoughtContractInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2960;

import org.crypticdev.gatcha_api.model.PlayerDailyRewardsResponse;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerGachaInfo {
    /**
     * Stores a Hero only as its id. On decode the id is looked up in HeroStorage, and an id with
     * no hero there becomes a new COMMON CONTRACT Hero with that id, so one unknown reference does
     * not make the whole record fail to parse.
     */
    private static final Codec<Hero> HERO_REF_CODEC =
            class_2960.field_25139.xmap(
                    id -> Objects.requireNonNullElseGet(HeroStorage.getHero(id), () -> new Hero(id, Hero.Quality.COMMON, Hero.Type.CONTRACT)),
                    Hero::id
            );

    /**
     * Codec.unit writes nothing and always decodes to this one shared HashMap, so per-hero buy
     * counts do not survive a save and load. This is why the CODEC factory wraps the decoded map
     * in a new HashMap before storing it.
     */
    private static final Codec<Map<Hero, Integer>> BUY_COUNT_MAP_CODEC = Codec.unit(new HashMap<>());
    /**
     * coins_amount, both counters, buy_history, souls_amount and announce_contracts are required,
     * so a file missing any of them fails to parse. The rest have defaults: a file with no
     * cur_daily_to_claim loads with 1, and one with no daily_reward_popup takes the config's
     * enableDailyPopup. intRange(0, Integer.MAX_VALUE) rejects negative values both when reading
     * and when writing. An empty last_legendary or last_rare becomes a null field, and the getters
     * wrap null back into an empty optional, so that key is left out.
     */
    public static final Codec<PlayerGachaInfo> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.intRange(0, Integer.MAX_VALUE).fieldOf("coins_amount").forGetter(PlayerGachaInfo::getCoinsAmount),
            Codec.intRange(0, Integer.MAX_VALUE).fieldOf("amount_without_legendary").forGetter(PlayerGachaInfo::getAmountWithoutLegendary),
            Codec.intRange(0, Integer.MAX_VALUE).fieldOf("amount_without_rare").forGetter(PlayerGachaInfo::getAmountWithoutRare),
            HERO_REF_CODEC.optionalFieldOf("last_legendary").forGetter(info -> Optional.ofNullable(info.getLastLegendary())),
            HERO_REF_CODEC.optionalFieldOf("last_rare").forGetter(info -> Optional.ofNullable(info.getLastRare())),
            BoughtContractInfo.CODEC.listOf().fieldOf("buy_history").forGetter(PlayerGachaInfo::getBuyHistory),
            Codec.intRange(0, Integer.MAX_VALUE).fieldOf("souls_amount").forGetter(PlayerGachaInfo::getSoulsAmount),
            Codec.BOOL.fieldOf("announce_contracts").forGetter(PlayerGachaInfo::isAnnounceContracts),
            BUY_COUNT_MAP_CODEC.optionalFieldOf("per_hero_buy_count", new HashMap<>()).forGetter(PlayerGachaInfo::getPerHeroBuyCount),
            CharacterContract.CODEC.listOf().optionalFieldOf("character_contracts", new ArrayList<>()).forGetter(PlayerGachaInfo::getCharacterContracts),
            Codec.STRING.listOf().optionalFieldOf("available_outfits", new ArrayList<>()).forGetter(PlayerGachaInfo::getAvailableOutfits),
            Codec.LONG.optionalFieldOf("claimed_daily_timestamp", 0L).forGetter(PlayerGachaInfo::getClaimedDailyTimestamp),
            Codec.INT.optionalFieldOf("cur_daily_to_claim", 1).forGetter(PlayerGachaInfo::getCurDailyToClaim),
            Codec.BOOL.optionalFieldOf("daily_reward_popup", GachaCharacterEntity.BASE_CONFIG.general.enableDailyPopup).forGetter(PlayerGachaInfo::getDailyPopup),
            Codec.intRange(0, Integer.MAX_VALUE).optionalFieldOf("genesis_coins_amount", 0).forGetter(PlayerGachaInfo::getGenesisCoinsAmount)
    ).apply(inst, (coins, withoutLeg, withoutRar, optLeg, optRare, history,
                          souls, announce, map, contracts, outfits, claimedTimestamp, lastClaimed, dailyPopup, genesisCoins) ->
            new PlayerGachaInfo(coins, withoutLeg, withoutRar, optLeg.orElse(null), optRare.orElse(null),
                    history, souls, announce, new HashMap<>(map), contracts, outfits, claimedTimestamp, lastClaimed, dailyPopup, genesisCoins)));

    public static final int HERO_COPIES_LIMITATION = 10;

    /**
     * Not part of CODEC; PlayerInfoStorage.getOrLoad sets it after loading or creating the record.
     */
    private UUID playerUUID;
    private int coinsAmount;
    private int genesisCoinsAmount;
    private int amountWithoutLegendary;
    private int amountWithoutRare;
    private List<BoughtContractInfo> buyHistory;
    /**
     * Wall-clock millis of the last touch(), first set at construction; PlayerInfoStorage saves
     * and evicts the record once this is more than ten minutes old.
     */
    private long lastAccess;
    private Hero lastLegendary;
    private Hero lastRare;
    private int soulsAmount;
    private boolean announceContracts;
    /**
     * The constructor stores the map as given rather than copying it, so the caller's map is
     * shared.
     */
    private Map<Hero, Integer> perHeroBuyCount;
    private List<CharacterContract> characterContracts;
    private List<String> availableOutfits;
    private long claimedDailyTimestamp;
    private int curDailyToClaim;

    private boolean dailyPopup;
    /**
     * These API daily-reward fields stay out of CODEC and start as if no API data had arrived:
     * empty strings, a -1 end timecode, day 0 and no claimed days. They change only through
     * applyDailyRewardsFromApi and readDailyRewardsApiTag.
     */
    private boolean apiDailyRewards;
    private boolean dailyRewardsActive;
    private String dailyRewardSetUuid = "";
    private String dailyRewardBannerUuid = "";
    private String dailyRewardEndsAt = "";
    private long dailyRewardEndsAtTimecode = -1;
    private int dailyRewardLastClaimedDay;
    private String dailyRewardLastClaimedAt = "";
    private List<Integer> dailyRewardClaimedDays = new ArrayList<>();
    private boolean dailyRewardCanClaimToday;

    public PlayerGachaInfo() {
        // Defaults for a new player: 1,000,000 coins and 1,000,000 genesis coins, counters and
        // souls at 0, announcements on, and a claimed timestamp of 0, so canClaimDaily is true
        // right away with day 1 to claim.
        this(1_000_000, 0, 0, null, null, new ArrayList<>(), 0, true, new HashMap<>(), new ArrayList<>(), new ArrayList<>(), 0, 1, GachaCharacterEntity.BASE_CONFIG.general.enableDailyPopup, 1_000_000);
    }

    public PlayerGachaInfo(int coinsAmount,
                           int amountWithoutLegendary,
                           int amountWithoutRare,
                           Hero lastLegendary,
                           Hero lastRare,
                           List<BoughtContractInfo> buyHistory, int soulsAmount, boolean announceContracts, Map<Hero, Integer> perHeroBuyCount, List<CharacterContract> characterContracts,
                           List<String> availableOutfits,
                           long claimedDailyTimestamp, int curDailyToClaim, boolean dailyPopup, int genesisCoins) {
        this.coinsAmount = coinsAmount;
        this.genesisCoinsAmount = genesisCoins;
        this.amountWithoutLegendary = amountWithoutLegendary;
        this.amountWithoutRare = amountWithoutRare;
        this.lastLegendary = lastLegendary;
        this.lastRare = lastRare;
        // The three lists are copied into ArrayLists because the decoded lists may not be
        // modifiable, while addNewPurchase, addContract and addOutfit append in place. A null
        // outfit list becomes an empty one.
        this.buyHistory = new ArrayList<>(buyHistory);
        this.soulsAmount = soulsAmount;
        this.announceContracts = announceContracts;
        this.perHeroBuyCount = perHeroBuyCount;
        this.characterContracts = new ArrayList<>(characterContracts);
        this.lastAccess = System.currentTimeMillis();
        this.availableOutfits = new ArrayList<>(availableOutfits == null ? List.of() : availableOutfits);
        this.claimedDailyTimestamp = claimedDailyTimestamp;
        this.curDailyToClaim = curDailyToClaim;

        this.dailyPopup = dailyPopup;
    }

    public int getCoinsAmount() {
        return this.coinsAmount;
    }

    public int getGenesisCoinsAmount() {
        return genesisCoinsAmount;
    }

    /**
     * Rejects zero or negative amounts, and amounts above the balance, with a failed future, so the
     * total cannot go below zero.
     */
    public CompletableFuture<?> takeGenesisCoinsAmount(int amount) {
        if (amount <= 0 || amount > genesisCoinsAmount)
            return CompletableFuture.failedFuture(new IndexOutOfBoundsException());

        // Example: with 50 genesis coins, taking 50 leaves 0 and completes, while taking 51 or 0
        // fails and leaves both the balance and lastAccess unchanged.
        genesisCoinsAmount -= amount;
        touch();
        return CompletableFuture.completedFuture(null);
    }

    public int getAmountWithoutLegendary() {
        return this.amountWithoutLegendary;
    }

    public int getAmountWithoutRare() {
        return this.amountWithoutRare;
    }

    public Hero getLastLegendary() {
        return this.lastLegendary;
    }

    public Hero getLastRare() {
        return this.lastRare;
    }

    public List<BoughtContractInfo> getBuyHistory() {
        return this.buyHistory;
    }

    public boolean getDailyPopup() {
        return this.dailyPopup;
    }

    public void setDailyPopup(boolean dailyPopup) {
        this.dailyPopup = dailyPopup;
    }

	public int getSoulsAmount() {
        return soulsAmount;
    }

    public Map<Hero, Integer> getPerHeroBuyCount() {
        return perHeroBuyCount;
    }

    public List<CharacterContract> getCharacterContracts() {
        return characterContracts;
    }

    public List<String> getAvailableOutfits() {
        return this.availableOutfits;
    }

    public CompletableFuture<?> setCoinsAmount(int coinsAmount) {
        this.coinsAmount = coinsAmount;
        touch();
        return CompletableFuture.completedFuture(null);
    }

    public CompletableFuture<?> addCoinsAmount(int coinsAmount) {
        // There is no range check: a negative argument subtracts, a sum past Integer.MAX_VALUE
        // wraps, and a balance below zero then fails CODEC's intRange check when it is saved. The
        // same holds for addSouls.
        this.coinsAmount += coinsAmount;
        touch();
        return CompletableFuture.completedFuture(null);
    }

    public void setAmountWithoutLegendary(int amountWithoutLegendary) {
        this.amountWithoutLegendary = amountWithoutLegendary;
        touch();
    }

    public void increaseAmountWithoutLegendary() {
        this.amountWithoutLegendary++;
        touch();
    }

    public void dropAmountWithoutLegendary() {
        this.amountWithoutLegendary = 0;
        touch();
    }

    public void setAmountWithoutRare(int amountWithoutRare) {
        this.amountWithoutRare = amountWithoutRare;
        touch();
    }

    public void increaseAmountWithoutRare() {
        this.amountWithoutRare++;
        touch();
    }

    public void dropAmountWithoutRare() {
        this.amountWithoutRare = 0;
        touch();
    }

    public void setLastLegendary(Hero lastLegendary) {
        this.lastLegendary = lastLegendary;
        touch();
    }

    public void setLastRare(Hero lastRare) {
        this.lastRare = lastRare;
        touch();
    }

    public void setBuyHistory(List<BoughtContractInfo> history) {
        this.buyHistory = history;
        touch();
    }

    public CompletableFuture<?> setSoulsAmount(int soulsAmount) {
        this.soulsAmount = soulsAmount;
        touch();
        return CompletableFuture.completedFuture(null);
    }

    public CompletableFuture<?> addSouls(int amount) {
        this.soulsAmount += amount;
        touch();
        return CompletableFuture.completedFuture(null);
    }

    public void increaseHeroBoughtCount(@NotNull Hero hero) {
        // merge inserts 1 for a hero not yet in the map and adds 1 otherwise, matching keys by
        // Hero equality; two calls for the same hero give 2.
        perHeroBuyCount.merge(hero, 1, Integer::sum);
        touch();
    }

    public int getHeroContractAmount(Hero hero) {
        // Matches contracts by hero id rather than by Hero equality; toIntExact throws if the
        // count exceeds the int range.
        return Math.toIntExact(characterContracts.stream().filter(c -> c.getHeroId().equals(hero.id())).count());
    }

    public void addNewPurchase(BoughtContractInfo contract) {
        // Inserting at index 0 keeps the history newest first, and the list has no size cap here.
        buyHistory.add(0, contract);
        touch();
    }

    public boolean checkOutfitPermission(String fullname) {
        return this.availableOutfits.contains(fullname);
    }

    public CompletableFuture<?> addOutfit(String fullname) {
        // There is no duplicate check, so adding the same name twice stores it twice, and
        // checkOutfitPermission still returns true.
        this.availableOutfits.add(fullname);
        touch();
        return CompletableFuture.completedFuture(null);
    }

    public CompletableFuture<?> addContract(String contract, int value) {
        return CompletableFuture.completedFuture(null);
    }

    public void addContractSync(CharacterContract contract) {
        this.characterContracts.add(contract);
        touch();
    }

    public CompletableFuture<?> addContract(CharacterContract contract) {
        this.characterContracts.add(contract);
        touch();
        return CompletableFuture.completedFuture(null);
    }

    public CompletableFuture<?> removeContract(CharacterContract contract) {
        // remove deletes the first element equal to the argument under CharacterContract's equals.
        // If none matches, nothing is removed, but lastAccess is still refreshed.
        this.characterContracts.remove(contract);
        touch();
        return CompletableFuture.completedFuture(null);
    }

    public int getCardCoundFromAPI(String id) {
        return 0;
    }

    private boolean isApiStateLoaded() {
        return true;
    }

    public void syncCardsWithApi() {
    }

    @Nullable
    public CharacterContract getContractByUUID(UUID uuid) {
        // Returns the first contract with that UUID, or null when none matches.
        return characterContracts.stream().filter(c -> c.getUuid().equals(uuid)).findFirst().orElse(null);
    }

    public int getDeployedCount() {
        return (int) characterContracts.stream().filter(CharacterContract::isDeployed).count();
    }

    public void touch() {
        // Called by most mutators and by PlayerInfoStorage.getOrLoad. The popup, announce and
        // player-UUID setters and readDailyRewardsApiTag do not call it, so they leave the idle
        // timer as it is.
        this.lastAccess = System.currentTimeMillis();
    }

    public long getLastAccess() {
        return lastAccess;
    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }

    public void setPlayerUUID(UUID playerUUID) {
        this.playerUUID = playerUUID;
    }

    public boolean isAnnounceContracts() {
        return announceContracts;
    }

    public void setAnnounceContracts(boolean announceContracts) {
        this.announceContracts = announceContracts;
    }

    public long getClaimedDailyTimestamp() {
        return claimedDailyTimestamp;
    }

    public void setClaimedDailyTimestamp(long claimedDailyTimestamp) {
        this.claimedDailyTimestamp = claimedDailyTimestamp;
        touch();
    }

    public int getCurDailyToClaim() {
        return curDailyToClaim;
    }

    public void setCurDailyToClaim(int curDailyToClaim) {
        this.curDailyToClaim = curDailyToClaim;
        touch();
    }

    public boolean isApiDailyRewards() {
        return apiDailyRewards;
    }

    public boolean isDailyRewardsActive() {
        return dailyRewardsActive;
    }

    public String getDailyRewardSetUuid() {
        return dailyRewardSetUuid;
    }

    public String getDailyRewardBannerUuid() {
        return dailyRewardBannerUuid;
    }

    public String getDailyRewardEndsAt() {
        return dailyRewardEndsAt;
    }

    public long getDailyRewardEndsAtTimecode() {
        return dailyRewardEndsAtTimecode;
    }

    public int getDailyRewardLastClaimedDay() {
        return dailyRewardLastClaimedDay;
    }

    public String getDailyRewardLastClaimedAt() {
        return dailyRewardLastClaimedAt;
    }

    public List<Integer> getDailyRewardClaimedDays() {
        return dailyRewardClaimedDays;
    }

    public boolean canClaimDailyToday() {
        return dailyRewardCanClaimToday;
    }

    public boolean hasClaimedDailyRewardDay(int day) {
        return dailyRewardClaimedDays.contains(day);
    }

    public int getClaimedDailyRewardCount() {
        // Counts list entries, so a day the API lists twice is counted twice.
        return dailyRewardClaimedDays.size();
    }

    public void syncDailyRewardsWithApi() {
    }

    /**
     * Normalizes an API response. A null response becomes PlayerDailyRewardsResponse.inactive(),
     * null strings become empty, a null end timecode becomes -1 and a negative last claimed day
     * becomes 0. curDailyToClaim is then the day after the last claimed one, at least 1: last
     * claimed day 3 gives 4, and 0 gives 1. apiDailyRewards turns true even for the inactive
     * fallback.
     */
    private void applyDailyRewardsFromApi(PlayerDailyRewardsResponse dailyRewards) {
        if (dailyRewards == null) {
            dailyRewards = PlayerDailyRewardsResponse.inactive();
        }

        this.apiDailyRewards = true;
        this.dailyRewardsActive = dailyRewards.active();
        this.dailyRewardSetUuid = dailyRewards.rewardSetUuid() == null ? "" : dailyRewards.rewardSetUuid();
        this.dailyRewardBannerUuid = dailyRewards.bannerUuid() == null ? "" : dailyRewards.bannerUuid();
        this.dailyRewardEndsAt = dailyRewards.endsAt() == null ? "" : dailyRewards.endsAt();
        this.dailyRewardEndsAtTimecode = dailyRewards.endsAtTimecode() == null ? -1 : dailyRewards.endsAtTimecode();
        this.dailyRewardLastClaimedDay = Math.max(0, dailyRewards.safeLastClaimedDay());
        this.dailyRewardLastClaimedAt = dailyRewards.lastClaimedAt() == null ? "" : dailyRewards.lastClaimedAt();
        // A fresh list replaces the old one, so days from an earlier response never linger.
        this.dailyRewardClaimedDays = new ArrayList<>();
        if (dailyRewards.claimedDays() != null) {
            this.dailyRewardClaimedDays.addAll(dailyRewards.claimedDays());
        }
        this.dailyRewardCanClaimToday = dailyRewards.safeCanClaimToday();
        this.curDailyToClaim = Math.max(1, this.dailyRewardLastClaimedDay + 1);
        touch();
    }

    /**
     * The first three keys are always written, and the API block follows only when apiDailyRewards
     * is true; readDailyRewardsApiTag uses the same keys and the same early return. The set,
     * banner, end-time and last-claimed-at strings are not written, so a reader keeps its own
     * values for them.
     */
    public void writeDailyRewardsApiTag(net.minecraft.class_2487 tag) {
        tag.method_10556("api_daily_rewards", this.apiDailyRewards);
        tag.method_10569("cur_daily_to_claim", this.curDailyToClaim);
        tag.method_10556("daily_reward_popup", this.dailyPopup);

        if (!this.apiDailyRewards) {
            return;
        }

        tag.method_10556("daily_rewards_active", this.dailyRewardsActive);
        tag.method_10544("daily_reward_ends_at_timecode", this.dailyRewardEndsAtTimecode);
        tag.method_10569("daily_reward_last_claimed_day", this.dailyRewardLastClaimedDay);
        tag.method_10556("daily_reward_can_claim_today", this.dailyRewardCanClaimToday);
        int[] claimedDays = new int[this.dailyRewardClaimedDays.size()];
        for (int i = 0; i < this.dailyRewardClaimedDays.size(); i++) {
            claimedDays[i] = this.dailyRewardClaimedDays.get(i);
        }
        tag.method_10539("daily_reward_claimed_days", claimedDays);
    }

    public void readDailyRewardsApiTag(net.minecraft.class_2487 tag) {
        this.apiDailyRewards = tag.method_10577("api_daily_rewards");
        this.curDailyToClaim = tag.method_10550("cur_daily_to_claim");
        // The popup key is read only after the method_10545 check on it passes; otherwise the
        // current setting stays.
        if (tag.method_10545("daily_reward_popup")) {
            this.dailyPopup = tag.method_10577("daily_reward_popup");
        }

        // With apiDailyRewards false, the API fields keep whatever they held before this call.
        if (!this.apiDailyRewards) {
            return;
        }

        this.dailyRewardsActive = tag.method_10577("daily_rewards_active");
        this.dailyRewardEndsAtTimecode = tag.method_10537("daily_reward_ends_at_timecode");
        this.dailyRewardLastClaimedDay = tag.method_10550("daily_reward_last_claimed_day");
        this.dailyRewardCanClaimToday = tag.method_10577("daily_reward_can_claim_today");
        // The claimed-days list is rebuilt rather than appended to.
        this.dailyRewardClaimedDays = new ArrayList<>();
        for (int day : tag.method_10561("daily_reward_claimed_days")) {
            this.dailyRewardClaimedDays.add(day);
        }
    }

    public boolean canClaimDaily() {
        // Requires strictly more than 24 hours since claimedDailyTimestamp. Claimed at T, this is
        // false at exactly T + 86,400,000 ms and true one millisecond later. The default timestamp
        // of 0 makes it true.
        return System.currentTimeMillis() - this.claimedDailyTimestamp > 24L * 60 * 60 * 1000;
    }

    public CompletableFuture<?> claimDaily() {
        // Does not check canClaimDaily, so callers must do that first. Otherwise the day counter
        // advances again and the 24-hour window restarts.
        this.curDailyToClaim++;
        this.claimedDailyTimestamp = System.currentTimeMillis();
        touch();
        return CompletableFuture.completedFuture(null);
    }

    private void onDailyRewardsClaimed(PlayerDailyRewardsResponse response) {
        // The API state is applied first, which sets curDailyToClaim from the last claimed day.
        // The claim time is stamped afterwards, so the local 24-hour gate in canClaimDaily also
        // starts.
        this.applyDailyRewardsFromApi(response);
        this.claimedDailyTimestamp = System.currentTimeMillis();
    }

    private static Integer entityDataFlag(CharacterContract c) {
        return c.getEntityData() != null ? 1 : 0;
    }

    private static List newEmptyList(String k) {
        return new ArrayList<>();
    }
}
