/*
 * Builds and holds the server-side gacha contracts in a static map keyed by contract id. init
 * registers kurenai and then yomigaeri, and each one resolves its banner heroes and weighted drop
 * entries through HeroStorage, so HeroStorage must already be filled when init runs. getContract
 * looks a contract up by id, while getContracts lists only contracts whose id's method_12832 value
 * is "kurenai".
 */
package com.quateto.database.contracts;

import com.quateto.BeyondGachaC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public class ContractStorage {

    /**
     * Filled only by init, so lookups before init see an empty map. Re-running init replaces each
     * entry under the same key.
     */
    private static final Map<class_2960, ServerContract> REGISTRY = new HashMap<>();

    public static void init() {
        registerKurenai();
        registerYomigaeri();
    }

    private static void registerYomigaeri() {
        class_2960 id = BeyondGachaC.rl("yomigaeri");

        // List.of rejects null elements, so if HeroStorage cannot find shion, gobwe or gobzo this
        // throws NullPointerException, whereas addEntry skips unknown ids.
        List<Hero> bannerHeroes = List.of(
                HeroStorage.getHero(BeyondGachaC.rl("shion")),
                HeroStorage.getHero(BeyondGachaC.rl("gobwe")),
                HeroStorage.getHero(BeyondGachaC.rl("gobzo"))
        );

        // Weights are not fractions of 100. With every id resolved, this contract's weights add up
        // to about 215.83: 50 + 25×4 + 4.17×11 + 1×20.
        List<ServerContract.WeightedHeroEntry> entries = new ArrayList<>();

        addEntry(entries, "shion", 50.0);
        addEntry(entries, "geld_jr", 25.0);
        addEntry(entries, "gabiru", 25.0);
        // 100 / 24f is float division giving about 4.1666665, which is widened to double when
        // passed, so it is not exactly the double 100.0 / 24.
        addEntry(entries, "glenda", 100 / 24f);
        addEntry(entries, "gobwa", 100 / 24f);
        addEntry(entries, "gobwe", 25.0);
        addEntry(entries, "gobzo", 25.0);
        addEntry(entries, "rigurd", 100 / 24f);

        addEntry(entries, "gobzo_chestplate", 100 / 24f);
        addEntry(entries, "gobzo_leggings", 100 / 24f);
        addEntry(entries, "gobzo_boots", 100 / 24f);
        addEntry(entries, "gobwe_chestplate", 100 / 24f);
        addEntry(entries, "gobwe_leggings", 100 / 24f);
        addEntry(entries, "gobwe_boots", 100 / 24f);
        addEntry(entries, "gobzo_whip", 100 / 24f);
        addEntry(entries, "gobwe_dagger", 100 / 24f);

        // 100 / 100f is exactly 1.0, so each of the twenty entries from here down weighs 1.
        addEntry(entries, "lilina", 100 / 100f);
        addEntry(entries, "haruna", 100 / 100f);
        addEntry(entries, "garm", 100 / 100f);
        addEntry(entries, "vesta", 100 / 100f);
        addEntry(entries, "kokobu", 100 / 100f);
        addEntry(entries, "myrd", 100 / 100f);
        addEntry(entries, "touka", 100 / 100f);
        addEntry(entries, "gazat", 100 / 100f);

        addEntry(entries, "akina_chestplate", 100 / 100f);
        addEntry(entries, "akina_pants", 100 / 100f);
        addEntry(entries, "akina_shoes", 100 / 100f);
        addEntry(entries, "haruna_chestplate", 100 / 100f);
        addEntry(entries, "haruna_pants", 100 / 100f);
        addEntry(entries, "haruna_shoes", 100 / 100f);
        addEntry(entries, "vesta_chestplate", 100 / 100f);
        addEntry(entries, "vesta_pants", 100 / 100f);
        addEntry(entries, "vesta_shoes", 100 / 100f);
        addEntry(entries, "garm_chestplate", 100 / 100f);
        addEntry(entries, "garm_pants", 100 / 100f);
        addEntry(entries, "garm_boots", 100 / 100f);

        ServerContract yomigaeri = new ServerContract(id, 150, entries, bannerHeroes);
        REGISTRY.put(id, yomigaeri);
    }

    private static void registerKurenai() {
        class_2960 id = BeyondGachaC.rl("kurenai");

        List<Hero> bannerHeroes = List.of(
                HeroStorage.getHero(BeyondGachaC.rl("benimaru")),
                HeroStorage.getHero(BeyondGachaC.rl("gobwa")),
                HeroStorage.getHero(BeyondGachaC.rl("momiji"))
        );

        // With every id resolved, kurenai's weights sum to about 220: 50 + 16.67×3 + 25×2 +
        // 4.17×12 + 1×20.
        List<ServerContract.WeightedHeroEntry> entries = new ArrayList<>();

        addEntry(entries, "benimaru", 50.0);
        addEntry(entries, "geld_jr", 100 / 6f);
        addEntry(entries, "gabiru", 100 / 6f);
        addEntry(entries, "gobta", 100 / 6f);
        addEntry(entries, "gobwa", 25.0);
        addEntry(entries, "momiji", 25.0);
        addEntry(entries, "glenda", 100 / 24f);
        addEntry(entries, "gobwe", 100 / 24f);
        addEntry(entries, "gobzo", 100 / 24f);
        addEntry(entries, "rigurd", 100 / 24f);

        addEntry(entries, "gobzo_chestplate", 100 / 24f);
        addEntry(entries, "gobzo_leggings", 100 / 24f);
        addEntry(entries, "gobzo_boots", 100 / 24f);
        addEntry(entries, "gobwe_chestplate", 100 / 24f);
        addEntry(entries, "gobwe_leggings", 100 / 24f);
        addEntry(entries, "gobwe_boots", 100 / 24f);
        addEntry(entries, "gobzo_whip", 100 / 24f);
        addEntry(entries, "gobwe_dagger", 100 / 24f);

        addEntry(entries, "lilina", 100 / 100f);
        addEntry(entries, "haruna", 100 / 100f);
        addEntry(entries, "garm", 100 / 100f);
        addEntry(entries, "vesta", 100 / 100f);
        addEntry(entries, "kokobu", 100 / 100f);
        addEntry(entries, "myrd", 100 / 100f);
        addEntry(entries, "touka", 100 / 100f);
        addEntry(entries, "gazat", 100 / 100f);

        addEntry(entries, "akina_chestplate", 100 / 100f);
        addEntry(entries, "akina_pants", 100 / 100f);
        addEntry(entries, "akina_shoes", 100 / 100f);
        addEntry(entries, "haruna_chestplate", 100 / 100f);
        addEntry(entries, "haruna_pants", 100 / 100f);
        addEntry(entries, "haruna_shoes", 100 / 100f);
        addEntry(entries, "vesta_chestplate", 100 / 100f);
        addEntry(entries, "vesta_pants", 100 / 100f);
        addEntry(entries, "vesta_shoes", 100 / 100f);
        addEntry(entries, "garm_chestplate", 100 / 100f);
        addEntry(entries, "garm_pants", 100 / 100f);
        addEntry(entries, "garm_boots", 100 / 100f);

        ServerContract kurenai = new ServerContract(id, 150, entries, bannerHeroes);
        REGISTRY.put(id, kurenai);
    }

    /**
     * Resolves heroPath under MOD_ID and silently drops the entry when HeroStorage has no such
     * hero, so a misspelled path shrinks the total weight instead of failing. Weights are not
     * checked for sign or size.
     */
    private static void addEntry(List<ServerContract.WeightedHeroEntry> list, String heroPath, double weight) {
        class_2960 id = BeyondGachaC.rl(heroPath);
        Hero hero = HeroStorage.getHero(id);
        if (hero != null) {
            list.add(new ServerContract.WeightedHeroEntry(weight, hero));
        }
    }

    /**
     * Returns null for an id that was never registered, including any call made before init.
     */
    public static ServerContract getContract(class_2960 id) {
        return REGISTRY.get(id);
    }

    /**
     * Only contracts whose id gives "kurenai" from method_12832 are listed, so every other
     * registered contract is reachable only through getContract. The result is an unmodifiable
     * copy.
     */
    public static List<ServerContract> getContracts() {
        return List.copyOf(REGISTRY.values().stream()
                .filter(contract -> contract.id().method_12832().equals("kurenai"))
                .toList()
        );
    }
}
