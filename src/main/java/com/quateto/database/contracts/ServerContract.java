/*
 * Models a gacha contract loaded from data: an id, a price, a weighted pool of possible heroes,
 * and banner heroes. The constructor builds a HeroPool that groups the pool by quality into
 * cumulative weighted lists and keeps the banner legendaries and rares apart. getLootFromContract
 * runs one pull: it rolls against a pity table indexed by the player's pulls since the last
 * legendary, then picks a legendary, a rare or a common. The pull's state lives only in the
 * PlayerGachaInfo passed in; a pull leaves the contract itself unchanged.
 */
package com.quateto.database.contracts;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.database.playerInfo.PlayerGachaInfo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

public final class ServerContract implements Contract {
    /**
     * Hero ids in both lists are resolved through HeroStorage.getHero, so an unknown id decodes to
     * null. Price must be zero or more. Decoding calls the constructor, so the HeroPool is built
     * at decode time.
     */
    public static final Codec<ServerContract> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_2960.field_25139.fieldOf("id").forGetter(ServerContract::id),
            Codec.intRange(0, Integer.MAX_VALUE).fieldOf("price").forGetter(ServerContract::price),
            WeightedHeroEntry.CODEC.listOf().fieldOf("possible_heroes").forGetter(ServerContract::possibleHeroes),
            class_2960.field_25139.xmap(HeroStorage::getHero, hero -> hero != null ? hero.id() : null).listOf().fieldOf("banner_heroes").forGetter(ServerContract::bannerHeroes)
    ).apply(instance, ServerContract::new));

    public static final Codec<List<ServerContract>> LIST_CODEC = CODEC.listOf();

    public static final List<Float> CHANCES = generateChancesList();

    private final class_2960 id;
    private final int price;
    private final List<WeightedHeroEntry> possibleHeroes;
    private final List<Hero> bannerHeroes;
    private final HeroPool heroPool;

    public ServerContract(class_2960 id, int price, @NotNull List<WeightedHeroEntry> possibleHeroes, List<Hero> bannerHeroes) {
        this.id = id;
        this.price = price;
        this.possibleHeroes = possibleHeroes;
        this.bannerHeroes = bannerHeroes;

        this.heroPool = new HeroPool(possibleHeroes, bannerHeroes);
    }

    @NotNull
    private static @Unmodifiable List<Float> generateChancesList() {
        List<Float> list = new ArrayList<>(80);
        float legendaryChance = Hero.Quality.LEGENDARY.getChance();
        for (int q = 0; q < 69; q++) {
            list.add(legendaryChance);
        }
        list.add(0.007f);
        list.add(0.106f);
        list.add(0.205f);
        list.add(0.304f);
        list.add(0.403f);
        list.add(0.502f);
        list.add(0.601f);
        list.add(0.7f);
        list.add(0.799f);
        list.add(0.898f);
        list.add(1.0f);
        return ImmutableList.copyOf(list);
    }

    @Override
    public class_2960 id() {
        return id;
    }

    @Override
    public int price() {
        return price;
    }

    public List<WeightedHeroEntry> possibleHeroes() {
        return possibleHeroes;
    }

    public List<Hero> bannerHeroes() {
        return bannerHeroes;
    }

    @NotNull
    public Hero getRandomByQuality(class_5819 random, Hero.Quality quality) {
        return heroPool.getRandom(random, quality);
    }

    @NotNull
    public Hero getRandomByQualityExcluding(class_5819 random, Hero.Quality quality, List<class_2960> excludedHeroIds) {
        WeightedList<Hero> filteredHeroes = new WeightedList<>();
        boolean hasValidHero = false;

        for (WeightedHeroEntry entry : possibleHeroes) {
            Hero hero = entry.hero();
            if (hero.quality() == quality && !excludedHeroIds.contains(hero.id())) {
                filteredHeroes.add(entry.weight(), hero);
                hasValidHero = true;
            }
        }

        if (!hasValidHero) {
            return getRandomByQuality(random, quality);
        }

        // hasValidHero also counts heroes with weight 0, so end throws IllegalStateException if
        // every remaining hero has weight 0.
        filteredHeroes.end();
        return filteredHeroes.getWeighedValue(random);
    }

    @NotNull
    public Hero getLootFromContract(@NotNull class_3222 player, @NotNull PlayerGachaInfo info) {
        class_5819 rand = player.method_59922();

        float value = rand.method_43057();
        // Counters past the last index are clamped to the 1.0 entry. For example, a counter of 75
        // gives 0.601, so a roll of 0.5 wins a legendary.
        float chance = CHANCES.get(Math.min(info.getAmountWithoutLegendary(), CHANCES.size() - 1));

        if (value < chance) {
            // A legendary resets its own counter but still advances the rare counter.
            info.dropAmountWithoutLegendary();
            info.increaseAmountWithoutRare();

            Hero newLeg;
            // after a non-banner legendary the next one is guaranteed from the banner
            if (!heroPool.bannerHeroesLeg.contains(info.getLastLegendary())
                    && info.getLastLegendary() != null
                    && !heroPool.bannerHeroesLeg.isEmpty())
            {
                // The banner pick is uniform over the banner legendaries and ignores the pool
                // weights.
                newLeg = heroPool.getRandomBannerLegHero(rand);
            } else {
                // A weighted draw handles the first legendary (no previous one yet), a banner
                // legendary last time, or a contract with no banner legendaries. It can still land
                // on a banner hero.
                newLeg = this.getRandomByQuality(rand, Hero.Quality.LEGENDARY);
            }

            info.setLastLegendary(newLeg);
            return newLeg;
        } else if (value < Hero.Quality.RARE.getChance() || info.getAmountWithoutRare() >= 9) {
            info.increaseAmountWithoutLegendary();
            info.dropAmountWithoutRare();

            Hero newRare;
            // Same banner rule as for legendaries, applied to rares.
            if (!heroPool.bannerHeroesRare.contains(info.getLastRare())
                    && info.getLastRare() != null
                    && !heroPool.bannerHeroesRare.isEmpty())
            {
                newRare = heroPool.getRandomBannerRareHero(rand);
            } else {
                newRare = this.getRandomByQuality(rand, Hero.Quality.RARE);
            }

            info.setLastRare(newRare);
            return newRare;
        } else {
            info.increaseAmountWithoutLegendary();
            info.increaseAmountWithoutRare();

            return this.getRandomByQuality(rand, Hero.Quality.COMMON);
        }
    }

    /**
     * A quality gets a list only if at least one hero of it appears in possibleHeroes. getRandom
     * uses the lookup result directly, so drawing a quality the pool lacks has no list to draw
     * from.
     */
    private static class HeroPool {
        private final Map<Hero.Quality, WeightedList<Hero>> heroesByQuality = new EnumMap<>(Hero.Quality.class);
        private final List<Hero> bannerHeroesLeg, bannerHeroesRare;

        HeroPool(@NotNull List<WeightedHeroEntry> possibleHeroes, List<Hero> bannerHeroes) {
            this.bannerHeroesLeg = ImmutableList.copyOf(bannerHeroes
                    .stream()
                    .filter(c -> c.quality() == Hero.Quality.LEGENDARY)
                    .toList());
            this.bannerHeroesRare = ImmutableList.copyOf(bannerHeroes
                    .stream()
                    .filter(c -> c.quality() == Hero.Quality.RARE)
                    .toList());

            for (WeightedHeroEntry entry : possibleHeroes) {
                Hero hero = entry.hero();
                Hero.Quality quality = hero.quality();

                WeightedList<Hero> list = heroesByQuality.computeIfAbsent(quality, q -> new WeightedList<>());
                list.add(entry.weight(), hero);
            }

            // Each list has to be finished here, because getWeighedValue returns null on an
            // unfinished list.
            for (WeightedList<Hero> list : heroesByQuality.values()) {
                list.end();
            }
        }

        private Hero getRandomBannerLegHero(@NotNull class_5819 random) {
            return bannerHeroesLeg.get(random.method_43048(bannerHeroesLeg.size()));
        }

        private Hero getRandomBannerRareHero(@NotNull class_5819 random) {
            return bannerHeroesRare.get(random.method_43048(bannerHeroesRare.size()));
        }

        private Hero getRandom(@NotNull class_5819 random, Hero.Quality quality) {
            WeightedList<Hero> heroes = heroesByQuality.get(quality);
            return heroes.getWeighedValue(random);
        }
    }

    /**
     * A two-phase list: add collects raw weights, then end converts them into cumulative fractions
     * of the total and locks the list. The draw methods only return values once the list is
     * locked.
     */
    public static class WeightedList<T> {
        private final List<Pair<Double, T>> values;
        private boolean finished = false;

        WeightedList() {
            values = new ArrayList<>();
        }

        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        public boolean add(double weight, T value) {
            // Adds after end are refused with false. A null value throws NullPointerException.
            if (isFinished()) return false;
            Preconditions.checkNotNull(value);
            return values.add(new Pair<>(weight, value));
        }

        public boolean isFinished() {
            return finished;
        }

        public void end() {
            if (isFinished()) return;

            final double maxValue = values.stream()
                    .mapToDouble(Pair::getFirst)
                    .sum();
            // An empty list also sums to 0, so it throws here too.
            if (maxValue <= 0.0) {
                throw new IllegalStateException("All weights are zero!!!");
            }

            List<Pair<Double, T>> newValues = new ArrayList<>(values.size());
            double cumulative = 0.0;

            for (Pair<Double, T> entry : values) {
                // For example, weights 2, 1 and 1 become cumulative bounds 0.5, 0.75 and 1.0.
                double normalized = entry.getFirst() / maxValue;
                cumulative += normalized;
                newValues.add(new Pair<>(cumulative, entry.getSecond()));
            }

            values.clear();
            values.addAll(newValues);

            finished = true;
        }

        @Nullable
        public T getWeighedValue(@NotNull class_5819 random) {
            if (!isFinished() || values.isEmpty()) return null;

            double chance = random.method_43058();
            for (Pair<Double, T> entry : values) {
                // Returns the first entry whose bound reaches the draw, so with bounds 0.5, 0.75
                // and 1.0, a draw of 0.6 picks the second value.
                if (chance <= entry.getFirst()) {
                    return entry.getSecond();
                }
            }

            // Covers a draw above the last bound, which floating-point sums can leave just below
            // 1.0.
            return values.get(values.size() - 1).getSecond();
        }

        @Nullable
        public T getPureRandom(@NotNull class_5819 random) {
            if (!isFinished() || values.isEmpty()) return null;
            return values.get(random.method_43048(values.size())).getSecond();
        }
    }

    /**
     * Weight must be zero or more. The hero is resolved from its id through HeroStorage, so an
     * unknown id gives a null hero.
     */
    public record WeightedHeroEntry(double weight, Hero hero) {
        public static final Codec<WeightedHeroEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.doubleRange(0, Double.MAX_VALUE).fieldOf("weight").forGetter(WeightedHeroEntry::weight),
                class_2960.field_25139.xmap(HeroStorage::getHero, Hero::id).fieldOf("hero").forGetter(WeightedHeroEntry::hero)
        ).apply(instance, WeightedHeroEntry::new));
    }
}
