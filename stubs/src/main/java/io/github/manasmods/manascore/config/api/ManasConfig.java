// Stand-in for ManasCore's ManasConfig: base of a config class whose public fields are the settings.
package io.github.manasmods.manascore.config.api;

public abstract class ManasConfig {
    /** File name (without extension) in the config folder. */
    public String getFileName() { return getClass().getSimpleName().toLowerCase(); }
}
