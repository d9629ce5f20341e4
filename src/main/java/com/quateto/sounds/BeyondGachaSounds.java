/*
 * Declares the mod's sound events through one Architectury deferred register bound to the
 * "beyond_gacha_c" namespace. Each constant is a supplier whose sound event is built from the
 * identifier that BeyondGachaC.rl gives for its name. The entries are only submitted to the game's
 * sound-event registry when init calls SOUNDS.register(). Because of that, the suppliers belong to
 * the register from class initialisation onward, but actual registration waits for init.
 */
package com.quateto.sounds;

import com.quateto.BeyondGachaC;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_3414;
import net.minecraft.class_7924;

public class BeyondGachaSounds {


    /**
     * This field must be declared before every constant below. Each constant calls register during
     * static initialisation, and register adds to this field, so a null SOUNDS would fail there.
     */
    public static final DeferredRegister<class_3414> SOUNDS = DeferredRegister.create("beyond_gacha_c", class_7924.field_41225);

    // GUI sounds
    public static final RegistrySupplier<class_3414> GUI_HERO_COMMON = register("hero_common");
    public static final RegistrySupplier<class_3414> GUI_HERO_RARE = register("hero_rare");
    public static final RegistrySupplier<class_3414> GUI_HERO_LEGENDARY = register("hero_legendary");

    public static final RegistrySupplier<class_3414> GUI_BUTTON_PRESS = register("button_press");
    public static final RegistrySupplier<class_3414> GUI_BUTTON_SKIP = register("button_skip");

    // character sounds
    public static final RegistrySupplier<class_3414> GELD_PUNCH = register("geld_punch");
    public static final RegistrySupplier<class_3414> GELD_SLASH = register("geld_slash");
    public static final RegistrySupplier<class_3414> GELD_STOMP = register("geld_stomp");
    public static final RegistrySupplier<class_3414> GELD_THROW = register("geld_throw");
    public static final RegistrySupplier<class_3414> GELD_BLOCK = register("geld_block");
    public static final RegistrySupplier<class_3414> GELD_BLOCK_START = register("geld_block_start");
    public static final RegistrySupplier<class_3414> GELD_BLOCK_END = register("geld_block_end");
    public static final RegistrySupplier<class_3414> GELD_EXECUTIONER = register("geld_executioner");
    public static final RegistrySupplier<class_3414> GELD_SERIOUS_PUNCH = register("geld_serious_punch");
    public static final RegistrySupplier<class_3414> GELD_UPPER_CUT = register("geld_upper_cut");

    public static final RegistrySupplier<class_3414> SHION_JUMP_KICK = register("shion_jump_kick");
    public static final RegistrySupplier<class_3414> SHION_SPIN_PUNCH = register("shion_spin_punch");
    public static final RegistrySupplier<class_3414> SHION_MAGIC_BULLET_PUSH = register("shion_magic_bullet_push");
    public static final RegistrySupplier<class_3414> SHION_DASH_SWORD_STRIKE = register("shion_dash_sword_strike");
    public static final RegistrySupplier<class_3414> SHION_DOUBLE_SWORD_STRIKE = register("shion_double_sword_strike");
    public static final RegistrySupplier<class_3414> SHION_JUMP_SWORD_SMASH_JUMP = register("shion_jump_sword_smash_jump");
    public static final RegistrySupplier<class_3414> SHION_JUMP_SWORD_SMASH_HIT = register("shion_jump_sword_smash_hit");
    public static final RegistrySupplier<class_3414> SHION_REFLECT = register("shion_reflect");




    /**
     * The name serves twice: as the registry path of the entry and as the path passed to
     * BeyondGachaC.rl for the sound event's own identifier. For example, "hero_common" is used for
     * both. Each name must therefore be unique within SOUNDS.
     */
    private static RegistrySupplier<class_3414> register(String name) {

        return SOUNDS.register(name, () -> class_3414.method_47908(BeyondGachaC.rl(name)));
    }

    public static void init() {

        // This registers every supplier that was added to SOUNDS.
        SOUNDS.register();
    }
}
