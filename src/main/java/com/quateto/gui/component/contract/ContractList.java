/*
 * Shows contracts as clickable image rows, filled from a data compound by fillContractList. Each
 * decoded ClientContract becomes a ContractEntry that draws a texture derived from the contract
 * id, and clicking a row tells the open MainGuiScreen to switch its background to that row's id.
 * Several overrides narrow the rows, shift them up and place the row bounds at the list's own x.
 */
package com.quateto.gui.component.contract;

import com.mojang.datafixers.util.Pair;
import com.quateto.BeyondGachaC;
import com.quateto.database.contracts.ClientContract;
import com.quateto.gui.gacha.MainGuiScreen;

import java.util.Objects;

import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_350;
import net.minecraft.class_364;
import net.minecraft.class_6382;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ContractList extends class_350<ContractList.ContractEntry> {
    public ContractList(class_310 minecraft, int width, int height, int x, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
        // The parent constructor takes only y, so x is applied separately right after it.
        this.method_46421(x);
        this.method_25315(false, 0);
    }

    @Override
    protected void method_44398(@NotNull class_332 guiGraphics, int top, int width, int height, int outerColor, int innerColor) {
        int left = this.method_46426() - 2;
        int right = this.method_46426() + this.method_25322() + 2;
        // The second rectangle is inset by one unit and drawn after the first, leaving a one-unit
        // ring of outerColor around innerColor; with x 10 and row width 100, the outer spans 8 to
        // 112 and the inner spans 9 to 111.
        guiGraphics.method_25294(left, top - 2, right, top + height + 2, outerColor);
        guiGraphics.method_25294(left + 1, top - 1, right - 1, top + height + 1, innerColor);
    }

    @Override
    protected void method_57715(class_332 guiGraphics) {}

    @Override
    protected void method_57713(class_332 guiGraphics) {}

    @Override
    public int method_25342() {
        return this.method_46426();
    }

    @Override
    public int method_25322() {
        // Rows are 8 narrower than method_25368; with 120 that gives 112, and method_25329 then
        // returns x plus 114.
        return this.method_25368() - 8;
    }

    @Override
    protected int method_25337(int pIndex) {
        // Every row is placed 4 above where the parent would put it.
        return super.method_25337(pIndex) - 4;
    }

    private int getRealRowLeft() {
        return this.method_46426();
    }

    private int getRealRowRight() {
        return this.getRealRowLeft() + this.method_25322();
    }

    @Override
    protected int method_25329() {
        return this.getRealRowRight() + 2;
    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {}

    /**
     * Decoding goes through the codec's list form, and on error a warning is logged while any
     * partial list is still used. Each contract is appended, so calling this again without
     * clearing adds duplicate rows.
     */
    public void fillContractList(@NotNull class_2487 data) {
        ClientContract.CODEC.listOf()
                .decode(class_2509.field_11560, data.method_10580("contracts"))
                .resultOrPartial(s -> BeyondGachaC.LOGGER.warn("Can't read contracts list"))
                .map(Pair::getFirst).ifPresent(contracts -> contracts.forEach(clientContract -> ContractEntry.addContract(this, clientContract)));
    }

    @Override
    public @Nullable class_364 method_25399() {
        // Returns the parent's method_25336 value, the same value that ContractEntry.method_25370
        // compares against.
        return super.method_25336();
    }

    public static class ContractEntry extends class_350.class_351<ContractEntry> {

        private final class_2960 texture;
        private final class_2960 background;

        private final ClientContract contract;

        private final ContractList parent;

        public ContractEntry(ContractList parent, @NotNull ClientContract clientContract) {
            this.parent = parent;
            this.contract = clientContract;
            // For an id whose method_12832 is fire, texture becomes
            // BeyondGachaC.rl("textures/gui/contracts/fire.png") while background is
            // BeyondGachaC.rl("fire").
            this.texture = BeyondGachaC.rl("textures/gui/contracts/" + clientContract.id().method_12832() + ".png");
            this.background = BeyondGachaC.rl(clientContract.id().method_12832());
        }

        @Override
        public void method_25343(@NotNull class_332 guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
            guiGraphics.method_25293(this.texture, left + 1, top + 2, width - 2, height - 3, 0, 0, 128, 64, 128, 64);
        }

        public ClientContract getContract() {
            return this.contract;
        }

        public class_2960 getBackground() {
            return this.background;
        }

        @Override
        public boolean method_25370() {
            return this.parent.method_25336() == this;
        }

        @Override
        public boolean method_25405(double pMouseX, double pMouseY) {
            // Compares with Objects.equals, so a null result from method_25308 yields false.
            return Objects.equals(this.parent.method_25308(pMouseX, pMouseY), this);
        }

        @Override
        public boolean method_25402(double pMouseX, double pMouseY, int pButton) {
            // Only a MainGuiScreen open at click time gets the new background, yet the method
            // returns true in every case, even when no such screen is open.
            if (class_310.method_1551().field_1755 instanceof MainGuiScreen mainGacha) {
                mainGacha.setBackground(this.background);
            }
            return true;
        }

        public static void addContract(@NotNull ContractList contractList, ClientContract clientContract) {
            contractList.method_25321(new ContractEntry(contractList, clientContract));
        }
    }
}
