// Stand-in for Tensura's EngravingHelper (only its engraving config is used).
package io.github.manasmods.tensura.enchantment;

import java.util.ArrayList;
import java.util.List;

public final class EngravingHelper {
    public static final Config CONFIG = new Config();

    private EngravingHelper() { }

    public static class Config {
        /** Enchantment ids of the common engravings. */
        public List<String> commonEngraving = new ArrayList<>(List.of("tensura:barrier_piercing", "tensura:elemental_boost", "tensura:tsukumogami"));
    }
}
