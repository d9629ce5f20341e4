// Stand-in for ManasCore's ManasSubConfig: base of a nested config section.
package io.github.manasmods.manascore.config.api;

public abstract class ManasSubConfig {
}
