/*
 * Keeps the fixed catalogue of heroes in a static map keyed by id. init fills the map, and getHero
 * and getHeroes read it. init has to run before any lookup, because the map starts empty and
 * getHero returns null for every id until then. Contract codecs resolve hero ids through getHero,
 * so init must also run before contracts are decoded. Entries cover both contract heroes and
 * equipment items, each tagged with a quality.
 */
package com.quateto.database.contracts;

import com.quateto.BeyondGachaC;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public class HeroStorage {
    private static final Map<class_2960, Hero> REGISTRY = new HashMap<>();

    /**
     * Registers 31 contract heroes (20 common, 6 rare, 5 legendary) and 20 items. The order of
     * calls does not matter, because each call only puts one entry into the map. Running init
     * again replaces each entry under its key and adds no duplicates.
     */
    public static void init() {
        register("akina", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("dord", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("garm", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("gazat", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("gobchi", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("gobte", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("gobuna", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("haruna", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("kokobu", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("lilina", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("myrd", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("nansou", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("regurd", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("rigur", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("sai", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("sukerou", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("takt", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("touka", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("vesta", Hero.Quality.COMMON, Hero.Type.CONTRACT);
        register("yashichi", Hero.Quality.COMMON, Hero.Type.CONTRACT);

        register("glenda", Hero.Quality.RARE, Hero.Type.CONTRACT);
        register("gobwa", Hero.Quality.RARE, Hero.Type.CONTRACT);
        register("gobwe", Hero.Quality.RARE, Hero.Type.CONTRACT);
        register("gobzo", Hero.Quality.RARE, Hero.Type.CONTRACT);
        register("rigurd", Hero.Quality.RARE, Hero.Type.CONTRACT);
        register("momiji", Hero.Quality.RARE, Hero.Type.CONTRACT);

        register("shion", Hero.Quality.LEGENDARY, Hero.Type.CONTRACT);
        register("benimaru", Hero.Quality.LEGENDARY, Hero.Type.CONTRACT);
        register("gobta", Hero.Quality.LEGENDARY, Hero.Type.CONTRACT);
        register("gabiru", Hero.Quality.LEGENDARY, Hero.Type.CONTRACT);
        register("geld_jr", Hero.Quality.LEGENDARY, Hero.Type.CONTRACT);

        register("akina_chestplate", Hero.Quality.COMMON, Hero.Type.ITEM);
        register("akina_pants", Hero.Quality.COMMON, Hero.Type.ITEM);
        register("akina_shoes", Hero.Quality.COMMON, Hero.Type.ITEM);
        register("haruna_chestplate", Hero.Quality.COMMON, Hero.Type.ITEM);
        register("haruna_pants", Hero.Quality.COMMON, Hero.Type.ITEM);
        register("haruna_shoes", Hero.Quality.COMMON, Hero.Type.ITEM);
        register("vesta_chestplate", Hero.Quality.COMMON, Hero.Type.ITEM);
        register("vesta_pants", Hero.Quality.COMMON, Hero.Type.ITEM);
        register("vesta_shoes", Hero.Quality.COMMON, Hero.Type.ITEM);
        register("garm_chestplate", Hero.Quality.COMMON, Hero.Type.ITEM);
        register("garm_pants", Hero.Quality.COMMON, Hero.Type.ITEM);
        register("garm_boots", Hero.Quality.COMMON, Hero.Type.ITEM);
        register("gobzo_chestplate", Hero.Quality.RARE, Hero.Type.ITEM);
        register("gobzo_leggings", Hero.Quality.RARE, Hero.Type.ITEM);
        register("gobzo_boots", Hero.Quality.RARE, Hero.Type.ITEM);
        register("gobwe_chestplate", Hero.Quality.RARE, Hero.Type.ITEM);
        register("gobwe_leggings", Hero.Quality.RARE, Hero.Type.ITEM);
        register("gobwe_boots", Hero.Quality.RARE, Hero.Type.ITEM);
        register("gobzo_whip", Hero.Quality.RARE, Hero.Type.ITEM);
        register("gobwe_dagger", Hero.Quality.RARE, Hero.Type.ITEM);
    }

    /**
     * Builds the id from the bare path through BeyondGachaC.rl, so "gobzo_whip" becomes a
     * namespaced id. Registering a path twice silently overwrites the earlier hero. init ignores
     * the returned hero.
     */
    private static Hero register(String path, Hero.Quality quality, Hero.Type type) {
        class_2960 id = BeyondGachaC.rl(path);
        Hero hero = new Hero(id, quality, type);
        REGISTRY.put(id, hero);
        return hero;
    }

    /**
     * Plain map lookup: an unregistered id returns null, and callers have to handle that.
     */
    public static Hero getHero(class_2960 id) {
        return REGISTRY.get(id);
    }

    /**
     * Returns an unmodifiable snapshot, so later registrations don't appear in it. Its order
     * follows the HashMap and is undefined.
     */
    public static List<Hero> getHeroes() {
        return List.copyOf(REGISTRY.values());
    }
}
