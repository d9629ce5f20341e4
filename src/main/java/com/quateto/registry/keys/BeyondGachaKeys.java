/*
 * Creates the mod's key mappings while the class is being initialised and queues each one in a
 * set. Later, init hands every queued mapping to Architectury's key-mapping registry, empties the
 * queue and then registers the key event handlers.
 */
package com.quateto.registry.keys;

import com.quateto.BeyondGachaC;
import com.quateto.registry.keys.events.BeyondGachaKeysEvents;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class BeyondGachaKeys {

    /**
     * This field must stay above OPEN_GACHA_GUI. Static fields are initialised in source order,
     * and getKey adds to this set while that constant is being built.
     */
    private static final Set<class_304> TO_REG = new HashSet<>();

    public static class Categories {

        public static final String MAIN = getCategory("main");
    }


    /**
     * The mapping uses the translation key built from "open_gui", the MAIN category, the given
     * input type and the code 93.
     */
    public static final class_304 OPEN_GACHA_GUI = getKey("open_gui", Categories.MAIN, class_3675.class_307.field_1668, 93);

    public static void init() {

        for(class_304 key : TO_REG) {

            KeyMappingRegistry.register(key);
        }

        // After registration the queue is emptied, so the set no longer holds the mappings that
        // were registered.
        TO_REG.clear();

        // Event Registry
        BeyondGachaKeysEvents.init();
    }

    @NotNull
    private static String getTranslationKey(String path) {

        return BeyondGachaC.rl(path).method_45138("key.").method_42094();
    }

    @NotNull
    private static String getCategory(String path) {

        return BeyondGachaC.rl(path).method_45138("category.").method_42094();
    }

    @NotNull
    private static class_304 getKey(@NotNull String name, @NotNull String category, @NotNull class_3675.class_307 type, int index) {

        class_304 mapping = new class_304(getTranslationKey(name), type, index, category);

        TO_REG.add(mapping);

        return mapping;
    }
}
