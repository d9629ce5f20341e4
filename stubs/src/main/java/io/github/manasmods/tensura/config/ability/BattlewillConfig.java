// Stand-in for Tensura's BattlewillConfig.
package io.github.manasmods.tensura.config.ability;

public class BattlewillConfig {
    public static class OgreFlame { }
}
