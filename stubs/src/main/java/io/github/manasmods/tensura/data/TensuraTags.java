// Stand-in for Tensura's TensuraTags.
package io.github.manasmods.tensura.data;

import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;
import net.minecraft.class_1291;
import net.minecraft.class_2960;
import net.minecraft.class_6862;

public final class TensuraTags {
    private TensuraTags() { }

    public static final class MobEffects {
        /** Effects Law Manipulation can cleanse. */
        public static final class_6862<class_1291> AFFECTED_BY_LAW_MANIPULATION = class_6862.create(TensuraMobEffects.MOB_EFFECT_KEY, class_2960.method_60655("tensura", "affected_by_law_manipulation"));
    }
}
