// Stand-in for Architectury's Platform: game folders from system property gacha.gameDir (default "run"), environment, loaded mods.
package dev.architectury.platform;

import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;
import net.fabricmc.api.EnvType;

public final class Platform {
    /** Environment the host runs as (it plays the client with its integrated server). */
    public static EnvType environment = EnvType.CLIENT;
    /** Mod ids the host reports as loaded. */
    public static final Set<String> LOADED_MODS = new LinkedHashSet<>(Set.of("minecraft", "fabricloader", "architectury", "manascore", "tensura", "beyond_gacha_c"));

    private Platform() { }

    public static Path getGameFolder() { return Path.of(System.getProperty("gacha.gameDir", "run")).toAbsolutePath().normalize(); }
    public static Path getConfigFolder() { return getGameFolder().resolve("config"); }
    public static EnvType getEnv() { return environment; }
    public static EnvType getEnvironment() { return environment; }
    public static boolean isModLoaded(String id) { return LOADED_MODS.contains(id); }
}
