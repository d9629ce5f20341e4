// Stand-in for ManasCore's ConfigRegistry: one instance per config class, loaded from and saved to <config folder>/<fileName>.json.
package io.github.manasmods.manascore.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dev.architectury.platform.Platform;
import io.github.manasmods.manascore.config.api.ManasConfig;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigRegistry {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final Map<Class<?>, ManasConfig> CONFIGS = new LinkedHashMap<>();

    private ConfigRegistry() { }

    /** Reads the file over the defaults when it exists, then writes the file back (so new fields appear with defaults). */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends ManasConfig> T registerConfig(T defaults) {
        Path file = getConfigFile(defaults);
        T config = defaults;
        try {
            if (Files.exists(file)) {
                T loaded = (T) GSON.fromJson(Files.readString(file), defaults.getClass());
                if (loaded != null) config = loaded;
            }
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            throw new UncheckedIOException("Config " + file, e);
        }
        CONFIGS.put(config.getClass(), config);
        return config;
    }

    /** The registered instance; a class never registered is registered now from its no-arg constructor. */
    public static synchronized <T extends ManasConfig> T getConfig(Class<T> type) {
        ManasConfig config = CONFIGS.get(type);
        if (config == null) {
            try {
                config = registerConfig(type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Config " + type.getName() + " is not registered", e);
            }
        }
        return type.cast(config);
    }

    public static Path getConfigFile(ManasConfig config) {
        return Platform.getConfigFolder().resolve(config.getFileName() + ".json");
    }
}
