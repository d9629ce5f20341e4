package com.quateto.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.quateto.BeyondGachaC;

import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Loads a JSON array of T from the mod's config folder into a map keyed by idGetter. Entries with
 * the same id overwrite each other, so the last one wins.
 */
public abstract class AbstractJsonRepository<T> {

    protected final Map<class_2960, T> registry = new HashMap<>();
    private final String filename;
    private final Codec<T> elementCodec;
    private final Function<T, class_2960> idGetter;

    protected AbstractJsonRepository(String filename, Codec<T> elementCodec, Function<T, class_2960> idGetter) {
        this.filename = filename;
        this.elementCodec = elementCodec;
        this.idGetter = idGetter;
    }

    /**
     * If the file is missing and no bundled default exists, the registry keeps its earlier
     * contents.
     */
    protected void load() {
        Path configFolder = Platform.getConfigFolder().resolve(BeyondGachaC.MOD_ID);
        Path filePath = configFolder.resolve(filename + ".json");

        try {
            if (!Files.exists(configFolder)) Files.createDirectories(configFolder);

            if (!Files.exists(filePath)) {
                if (!loadDefaultsFromResources(filePath)) {
                    BeyondGachaC.LOGGER.warn("Configuration file {} missing and no defaults found in data/defaults/", filename);
                    return;
                }
            }

            try (Reader reader = Files.newBufferedReader(filePath)) {
                JsonElement json = JsonParser.parseReader(reader);
                // resultOrPartial logs errors but still applies any partial result, so broken
                // entries can be dropped while the rest load.
                elementCodec.listOf().parse(JsonOps.INSTANCE, json)
                        .resultOrPartial(error -> BeyondGachaC.LOGGER.error("Error parsing {}: {}", filename, error))
                        .ifPresent(list -> {
                            // The registry is cleared only once a parse result exists, so a file
                            // that cannot be parsed at all leaves the previous entries in place.
                            registry.clear();
                            list.forEach(item -> registry.put(idGetter.apply(item), item));
                            BeyondGachaC.LOGGER.info("Loaded {} entries for {}", registry.size(), filename);
                        });
            }
        } catch (IOException e) {
            BeyondGachaC.LOGGER.error("Failed to load {}", filename, e);
        }
    }

    /**
     * Copies the bundled default from data/<modid>/defaults/. Returns false when the resource is
     * absent or the copy fails, and the caller then stops loading.
     */
    private boolean loadDefaultsFromResources(Path targetPath) {
        String resourcePath = "/data/" + BeyondGachaC.MOD_ID + "/defaults/" + filename + ".json";
        try (InputStream stream = AbstractJsonRepository.class.getResourceAsStream(resourcePath)) {
            if (stream == null) return false;
            BeyondGachaC.LOGGER.info("Creating default config for {}", filename);
            Files.copy(stream, targetPath, StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            BeyondGachaC.LOGGER.error("Failed to copy default config for {}", filename, e);
            return false;
        }
    }

    /**
     * Returns null for an unknown id.
     */
    public @Nullable T get(class_2960 id) {
        return registry.get(id);
    }

    /**
     * Returns a snapshot, so later reloads do not change a list already handed out.
     */
    public List<T> getAll() {
        return List.copyOf(registry.values());
    }
}
