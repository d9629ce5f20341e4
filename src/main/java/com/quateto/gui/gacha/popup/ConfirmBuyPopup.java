/*
 * Asks the player to confirm buying amount of a contract. Yes sends TryBuyC2SPacket with the
 * contract id and amount, then closes back to mainGui.
 */
package com.quateto.gui.gacha.popup;

import com.quateto.gui.gacha.MainGuiScreen;
import com.quateto.network.packets.c2s.TryBuyC2SPacket;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_437;

public class ConfirmBuyPopup extends BasePopup {

    public ConfirmBuyPopup(class_2960 contractId, int amount, class_437 mainGui) {
        super(mainGui);
        onYes = (p) -> {
            TryBuyC2SPacket.send(contractId, amount);
            method_25419();
        };
        // The shown price is 150 per unit, inserted as the translatable label's argument; amount 3
        // gives "450".
        label = class_2561.method_43469("beyond_gacha_c.gui.confirm_label", class_2561.method_43470(Integer.toString(150 * amount)).method_27692(class_124.field_1078)).method_27694(s -> s.method_27704(MainGuiScreen.FONT_TENSURA_LIGHT_GRAY));
    }
}
