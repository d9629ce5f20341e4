/*
 * Turns tick counts into coloured text, using 20 ticks per second, 1200 per minute, 72000 per hour
 * and 1728000 per day. Each number is styled with FONT_TENSURA_BLUE and each unit letter with
 * FONT_TENSURA_LIGHT_GRAY. Only the largest unit is left unbounded; each smaller unit is the
 * remainder within the unit above it.
 */
package com.quateto.utils;

import com.quateto.gui.gacha.MainGuiScreen;

import net.minecraft.class_2561;
import net.minecraft.class_2583;

public class FormatingUtils {


    // Ticks -> hours, minutes and seconds
    public static class_2561 getTimeFormattedHMS(long timeLeft) {
        // A trace of 75000 ticks: 75000/72000 = 1 hour. 75000%72000 = 3000, and 3000/1200 = 2
        // minutes. 75000%1200 = 600, and 600/20 = 30 seconds. The result is "1h 2m 30s".
        return class_2561.method_43470(timeLeft / 72000 + "")
                .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE))
                .method_10852(class_2561.method_43470("h ").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)))
                .method_10852(class_2561.method_43470((timeLeft % 72000) / 1200 + "").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE)))
                .method_10852(class_2561.method_43470("m ").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)))
                .method_10852(class_2561.method_43470((timeLeft % 1200) / 20 + "").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE)))
                .method_10852(class_2561.method_43470("s").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)));
    }

    // Ticks -> days and hours
    public static class_2561 getTimeFormattedDH(long timeLeft) {

        // Anything below whole hours is dropped. For example, 1800000 ticks gives 1800000/1728000
        // = 1 day, and (1800000%1728000)/72000 = 72000/72000 = 1 hour, which reads as "1d 1h".
        return class_2561.method_43470(timeLeft / 1728000 + "")
                .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE))
                .method_10852(class_2561.method_43470("d ").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)))
                .method_10852(class_2561.method_43470((timeLeft % 1728000) / 72000 + "").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE)))
                .method_10852(class_2561.method_43470("h ").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)));
    }

    // Ticks -> minutes and seconds
    public static class_2561 getTimeFormattedMS(long timeLeft) {

        // Minutes are not wrapped at the hour. For example, 75000 ticks gives 75000/1200 = 62
        // minutes and (75000%1200)/20 = 30 seconds, which reads as "62m 30s".
        return class_2561.method_43470(timeLeft / 1200 + "")
                .method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE))
                .method_10852(class_2561.method_43470("m ").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)))
                .method_10852(class_2561.method_43470(((timeLeft % 1200) / 20) + "").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_BLUE)))
                .method_10852(class_2561.method_43470("s ").method_27696(class_2583.field_24360.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY)));
    }
}
