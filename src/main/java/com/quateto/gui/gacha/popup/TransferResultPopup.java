/*
 * Shows the outcome of a transfer. onYes is never set, so BasePopup places only its centred close
 * button.
 */
package com.quateto.gui.gacha.popup;

import com.quateto.gui.gacha.MainGuiScreen;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_437;

public class TransferResultPopup extends BasePopup {

    public TransferResultPopup(class_437 parent, boolean success) {
        super(parent);
        // Success picks the .success key with field_1060 and the blue font; failure picks the
        // .fail key with field_1061 and the red font.
        if (success) {
            label = class_2561.method_43471("beyond_gacha_c.gui.transfer.success")
                    .method_27696(class_2583.field_24360.method_10977(class_124.field_1060).method_27704(MainGuiScreen.FONT_TENSURA_BLUE));
        } else {
            label = class_2561.method_43471("beyond_gacha_c.gui.transfer.fail")
                    .method_27696(class_2583.field_24360.method_10977(class_124.field_1061).method_27704(MainGuiScreen.FONT_TENSURA_RED));
        }
    }
}
