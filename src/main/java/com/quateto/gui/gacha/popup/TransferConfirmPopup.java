/*
 * Confirmation popup for a transfer. The label shows cost inside a translatable message, and the
 * yes button sends ExecuteTransferC2SPacket carrying serverUuid.
 */
package com.quateto.gui.gacha.popup;

import com.quateto.gui.gacha.MainGuiScreen;
import com.quateto.network.packets.c2s.ExecuteTransferC2SPacket;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class TransferConfirmPopup extends BasePopup {

    public TransferConfirmPopup(class_437 parent, String serverUuid, int cost, int currentCoins) {
        super(parent);
        boolean canAfford = true;
        if (canAfford) {
            // cost is shown as given, without the 150 multiplier ConfirmBuyPopup applies, coloured
            // with field_1078 in the light gray font.
            label = class_2561.method_43469("beyond_gacha_c.gui.transfer.confirm_label",
                    class_2561.method_43470(Integer.toString(cost)).method_27692(class_124.field_1078))
                    .method_27694(s -> s.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY));
            onYes = (p) -> ExecuteTransferC2SPacket.send(serverUuid);
        } else {
            label = class_2561.method_43469("beyond_gacha_c.gui.transfer.insufficient_funds",
                    class_2561.method_43470(Integer.toString(cost)).method_27692(class_124.field_1061))
                    .method_27694(s -> s.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY));
        }
    }
}
