/*
 * Coin shop screen: a background with two animated flames, four buy buttons that each open a store
 * page for a fixed coin amount, and a close button that returns to the screen it was opened from.
 * CoinStoreType picks the background and the amount table, and supplies the prefix put into the
 * product path. The link is built from that prefix, the server UUID and the amount; nothing opens
 * when the UUID is blank. method_25426 must run before drawing, because it sets the flame that
 * method_57736 draws.
 */
package com.quateto.gui.gacha;

import com.quateto.BeyondGachaC;
import com.quateto.gui.component.MainGuiButton;
import com.quateto.gui.component.gif.BeyondGachaGifs;
import com.quateto.gui.component.gif.GifTexture;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class BuyCoinsScreen extends class_437 {
    public static final class_2960 FLAME_GIF = BeyondGachaC.rl("textures/gui/components/gacha/history/flame.gif");
    private static final class_2960 BACKGROUND = BeyondGachaC.rl("textures/gui/components/gacha/buycoins/shop_nobuybutton.png");
    private static final class_2960 BACKGROUND_GENESIS = BeyondGachaC.rl("textures/gui/components/gacha/buycoins/shop_nobuybutton_genesis.png");
    /**
     * Base path with no extension. ".png" and "_selected.png" are appended when the button
     * textures are built.
     */
    private static final class_2960 BUY = BeyondGachaC.rl("textures/gui/components/gacha/buycoins/buy_button");
    private static final class_2960 CLOSE = BeyondGachaC.rl("textures/gui/components/gacha/buycoins/exit");
    /**
     * Filled as prefix, then UUID, then an underscore and the amount. GENESIS with UUID abc and
     * amount 600 gives genesis_abc_600 in the path.
     */
    private static final String STORE_PRODUCT_URL = "https://shop.example/store/products/%s%s_%d";
    /**
     * Index i is the amount on the i-th buy button from the left, so both tables need at least
     * four entries.
     */
    private static final int[] COIN_AMOUNTS = new int[]{750, 3750, 9750, 20250};
    private static final int[] GENESIS_COIN_AMOUNTS = new int[]{600, 2750, 7000, 14500};

    private final class_437 mainScreen;
    private final String serverUuid;
    private final CoinStoreType coinStoreType;
    private GifTexture flame;

    public BuyCoinsScreen(class_437 mainGui, String serverUuid) {
        this(mainGui, serverUuid, CoinStoreType.NORMAL);
    }

    public BuyCoinsScreen(class_437 mainGui, String serverUuid, CoinStoreType coinStoreType) {
        super(class_2561.method_43473());
        this.mainScreen = mainGui;
        // Nulls are replaced here so that openCoinsStore can call isBlank and read productType
        // without further checks.
        this.serverUuid = serverUuid == null ? "" : serverUuid;
        this.coinStoreType = coinStoreType == null ? CoinStoreType.NORMAL : coinStoreType;
    }

    @Override
    protected void method_25426() {
        //Init textures
        this.flame = BeyondGachaGifs.get(FLAME_GIF);
        this.flame.play();

        final int[] coinAmounts = this.coinStoreType == CoinStoreType.GENESIS
                ? GENESIS_COIN_AMOUNTS
                : COIN_AMOUNTS;

        // The buttons go left to right in table order. Their x values are percentages of the
        // screen width, and all share the same y and size.
        this.addBuyCoinsButton(14.5F, coinAmounts[0]);
        this.addBuyCoinsButton(33.5F, coinAmounts[1]);
        this.addBuyCoinsButton(52F, coinAmounts[2]);
        this.addBuyCoinsButton(71F, coinAmounts[3]);

        // The close button calls method_25419, which switches back to mainScreen.
        this.method_37063(MainGuiButton.builder((button) -> this.method_25419())
                .pos(MainGuiScreen.getWidthPer(this, 83), MainGuiScreen.getHeightPer(this, 13F))
                .size(MainGuiScreen.getWidthPer(this, 6.25F), MainGuiScreen.getHeightPer(this, 4.25F))
                .setUVSize(32, 12)
                .setTextureXYSize(32, 12)
                .setTextures(new MainGuiButton.ButtonTexture(
                        CLOSE.method_48331(".png"),
                        CLOSE.method_48331("_selected.png")))
                .build());
    }

    private void addBuyCoinsButton(float xPos, int coinAmount) {
        // Each lambda captures its own coinAmount, so each button opens the page for its own
        // amount.
        this.method_37063(MainGuiButton.builder((button) -> this.openCoinsStore(coinAmount))
                .pos(MainGuiScreen.getWidthPer(this, xPos), MainGuiScreen.getHeightPer(this, 65F))
                .size(MainGuiScreen.getWidthPer(this, 14F), MainGuiScreen.getHeightPer(this, 8F))
                .setUVSize(76, 24)
                .setTextureXYSize(128, 24)
                .setTextures(new MainGuiButton.ButtonTexture(
                        BUY.method_48331(".png"),
                        BUY.method_48331("_selected.png")))
                .build());
    }

    private void openCoinsStore(int coinAmount) {
        // A blank UUID only logs a warning. This includes the empty string that the constructor
        // and PlayerCoinsAmount fall back to.
        if (this.serverUuid.isBlank()) {
            BeyondGachaC.LOGGER.warn("Unable to open coin store link: no server UUID was available");
            return;
        }

        class_156.method_668().method_670(STORE_PRODUCT_URL.formatted(this.coinStoreType.productType, this.serverUuid, coinAmount));
    }

    @Override
    protected void method_57736(class_332 pGuiGraphics, int x, int y, int width, int height) {
        // The parent's drawing comes first, so the shop texture is layered over it.
        super.method_57736(pGuiGraphics, x, y, width, height);
        class_2960 background = this.coinStoreType == CoinStoreType.GENESIS
                ? BACKGROUND_GENESIS
                : BACKGROUND;

        // The 512x256 texture fills the screen, inset by getWidthPer(this, 1f) and
        // getHeightPer(this, 1f) on each side. That is why twice the inset is subtracted from the
        // size.
        pGuiGraphics.method_25293(
                background,
                MainGuiScreen.getWidthPer(this, 1f),
                MainGuiScreen.getHeightPer(this, 1f),
                this.field_22789 - MainGuiScreen.getWidthPer(this, 1f) * 2,
                this.field_22790 - MainGuiScreen.getHeightPer(this, 1f) * 2,
                0F,
                0F,
                512,
                256,
                512,
                256);

        var pose = pGuiGraphics.method_51448();
        pose.method_22903();

        // Flames are drawn in a space scaled by width/500 and height/400. Each 32x32 flame
        // therefore covers 32 * width / 500 by 32 * height / 400 on screen, which is 64 x 64 at
        // 1000 x 800.
        pose.method_22905(width / 500F, height / 400F, 1F);

        // Positions are multiplied by the inverse scale so the flames land at 1.5% and 93.3% of
        // the width and at 37.2% of the height on screen.
        pGuiGraphics.method_25290(this.flame.getTextureLocation(),
                (int) (MainGuiScreen.getWidthPer(this, 1.5f) * 500F / width),
                (int) (MainGuiScreen.getHeightPer(this, 37.2f) * 400F / height),
                0F, 0F,
                32,32,32,32
        );

        pGuiGraphics.method_25290(this.flame.getTextureLocation(),
                (int) (MainGuiScreen.getWidthPer(this, 93.3f) * 500F / width),
                (int) (MainGuiScreen.getHeightPer(this, 37.2f) * 400F / height),
                0F, 0F,
                32,32,32,32
        );

        pose.method_22909();
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.mainScreen);
    }

    public enum CoinStoreType {
        NORMAL(""),
        GENESIS("genesis_");

        /**
         * Placed directly before the UUID in the store path; NORMAL adds nothing.
         */
        private final String productType;

        CoinStoreType(String productType) {
            this.productType = productType;
        }
    }
}
