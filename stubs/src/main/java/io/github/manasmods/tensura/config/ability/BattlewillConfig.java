// Stand-in for Tensura's BattlewillConfig (a ManasCore config).
package io.github.manasmods.tensura.config.ability;

import io.github.manasmods.manascore.config.api.ManasConfig;

public class BattlewillConfig extends ManasConfig {
    public OgreFlame OgreFlame = new OgreFlame();

    public static class OgreFlame {
        public double auraCost = 5000.0;
        public float flameDamage = 20.0F;
        public float flameRadius = 5.0F;
        public int castTime = 40;
    }
}
