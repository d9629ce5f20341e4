/*
 * Describes one gacha hero: a namespaced id, a quality tier, and whether it is a contract or an
 * item, with a codec to read and write it. Each Quality constant fixes a soul amount, a background
 * texture, a color and a sound that callers read through its getters. The chance field is 0 on
 * every constant.
 */
package com.quateto.database.contracts;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quateto.BeyondGachaC;
import com.quateto.sounds.BeyondGachaSounds;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_3414;

public record Hero(class_2960 id, Quality quality, Type type) {
    /**
     * When "type" is missing from the data, the hero decodes as CONTRACT.
     */
    public static final Codec<Hero> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            class_2960.field_25139.fieldOf("id").forGetter(Hero::id),
            Quality.CODEC.fieldOf("quality").forGetter(Hero::quality),
            Type.CODEC.optionalFieldOf("type", Type.CONTRACT).forGetter(Hero::type)
    ).apply(inst, Hero::new));

    public enum Type {
        CONTRACT, ITEM;
        /**
         * Decoding passes the raw string to valueOf, so it must match a constant name exactly,
         * such as "ITEM". Any other text makes valueOf throw IllegalArgumentException.
         */
        public static final Codec<Type> CODEC = Codec.STRING.xmap(Type::valueOf, Enum::name);
    }

    public enum Quality {
        SOULS(0, 0, "souls", -1, BeyondGachaSounds.GUI_HERO_COMMON),
        COMMON(0, 5, "common", -1, BeyondGachaSounds.GUI_HERO_COMMON),
        RARE(0, 20, "rare", 0xFF800080, BeyondGachaSounds.GUI_HERO_RARE),
        LEGENDARY(0, 100, "legendary", 0xFFFFA500, BeyondGachaSounds.GUI_HERO_LEGENDARY);

        public static final Codec<Quality> CODEC = Codec.STRING.xmap(Quality::valueOf, Enum::name);
        private final float chance;
        private final int soulAmount;
        private final class_2960 background;
        private final int color;
        private final Supplier<class_3414> sound;

        /**
         * The background path is built once per constant from bgName, so RARE points at
         * textures/gui/hero/quality/rare.png through BeyondGachaC.rl. The sound is stored as its
         * supplier, not as the resolved value.
         */
        Quality(float chance, int soulAmount, String bgName, int color, RegistrySupplier<class_3414> sound) {
            this.chance = chance;
            this.soulAmount = soulAmount;
            this.background = BeyondGachaC.rl("textures/gui/hero/quality/" + bgName + ".png");
            this.color = color;
            this.sound = sound;
        }

        public float getChance() {
            return chance;
        }

        public class_2960 getBackground() {
            return background;
        }

        public int getColor() {
            return this.color;
        }

        public int getSoulAmount() {
            return soulAmount;
        }

        public Supplier<class_3414> getSound() {
            return this.sound;
        }
    }
}
