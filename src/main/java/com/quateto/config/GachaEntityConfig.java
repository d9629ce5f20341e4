/*
 * Declares the mod's client-synced settings as two groups, Targeting and General. Their public
 * fields and annotated comments make up the config file, the field initializers supply every
 * default, and the file is named after MOD_ID.
 */
package com.quateto.config;

import com.quateto.BeyondGachaC;

import io.github.manasmods.manascore.config.api.Comment;
import io.github.manasmods.manascore.config.api.ManasConfig;
import io.github.manasmods.manascore.config.api.ManasSubConfig;
import io.github.manasmods.manascore.config.api.SyncToClient;

@SyncToClient
public class GachaEntityConfig extends ManasConfig {

    public Targeting targeting = new Targeting();
    public General general = new General();

    @Override
    public String getFileName() {
        return BeyondGachaC.MOD_ID;
    }

    public static class Targeting extends ManasSubConfig {


        /**
         * No range check is done here, so a value outside 1 to 3 is kept as given.
         */
        @Comment("Whether or not contract entities can target players or other contract entities.\n"
                + "1 = force yes | 2 = force no | 3 = toggle in inventory")
        public int targetMode = 3;

        /**
         * Any int is accepted, including 0 or negatives, since nothing here bounds it.
         */
        @Comment("Maximum amount of characters deployed")
        public int maxCharactersDeployed = 3;

        @Comment("Whether or not gacha companions are purely cosmetic")
        public boolean cosmeticCuties = false;

        @Comment("Whether or not gacha characters loose data on death")
        public boolean removeData = true;

        @Comment("Whether or not gacha character skills can grief")
        public boolean gachaCharacterGriefing = false;

        public Targeting() {
        } // default values defined above
    }

    public static class General extends ManasSubConfig {

        /**
         * As with targetMode, any int is accepted here, though only 1, 2 and 3 are described.
         */
        @Comment("How the gacha gui is opened\n" +
                "1 = via keybind or rimuru slimie" +
                " | 2 = only via keybind" +
                " | 3 = only via rimuru slimie")
        public int openUIMode = 1;

        @Comment("Determines if the daily rewards should popup on logic")
        public boolean enableDailyPopup = true;

        /**
         * Stored as a plain string with no validation of its form.
         */
        @Comment("The link to the gacha coins shop")
        public String buyCoinsLink = "https://shop.example/store/3095036";

        public General() {
        }
    }

}
