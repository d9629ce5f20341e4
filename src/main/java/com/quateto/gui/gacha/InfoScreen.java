/*
 * Displays a paged text screen with two pages side by side, built either from a bundled text
 * resource or from a string given by the caller. The constructor parses the text once into styled
 * lines using simple line prefixes. Each init then calls rebuildPages, which word-wraps those
 * lines to the current screen width and packs them into pages by height, and afterwards adds the
 * navigation and close buttons. Rendering draws the page at index page on the left and the
 * following page on the right. It uses the same per-style scale that wrapping and packing measured
 * with, so the drawn text matches the computed layout.
 */
package com.quateto.gui.gacha;

import com.quateto.BeyondGachaC;
import com.quateto.gui.component.MainGuiButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class InfoScreen extends class_437 {
    /**
     * Folder path; render appends "blank.png" to it to get the background.
     */
    private static final class_2960 INFO = BeyondGachaC.rl("textures/gui/components/gacha/info/");
    /**
     * Text read by the one-argument constructor; its contents are drawn in lower case.
     */
    private static final class_2960 TEXT = BeyondGachaC.rl("info_text/text.txt");

    private static final class_2960 NEXT = BeyondGachaC.rl("textures/gui/components/gacha/buttons/next");
    private static final class_2960 PREV = BeyondGachaC.rl("textures/gui/components/gacha/buttons/prev");
    private static final class_2960 CLOSE = BeyondGachaC.rl("textures/gui/components/gacha/buttons/close");

    /**
     * Horizontal centres of the two pages and the top of the text, as screen percentages; every
     * line is centred on its page's value.
     */
    private static final float LEFT_PAGE_CENTER_PERCENT = 27.5f;
    private static final float RIGHT_PAGE_CENTER_PERCENT = 73.5f;
    private static final float PAGE_TOP_PERCENT = 11f;
    /**
     * Width and height of each page's text area in screen percent, used as limits by wrapping and
     * by page packing.
     */
    private static final float PAGE_TEXT_WIDTH_PERCENT = 34f;
    private static final float PAGE_TEXT_HEIGHT_PERCENT = 76f;

    private final class_437 mainScreen;
    /**
     * True only for the bundled text, which toComponent lowercases; strings passed by callers are
     * shown as given.
     */
    private final boolean lowerCaseContents;

    /**
     * Index of the left page of the shown spread; the right page is page + 1 when it exists.
     */
    private int page = 0;
    /**
     * Set by rebuildPages from the number of built pages.
     */
    private int maxPagesAmount = 1;

    private enum LineStyle {
        NORMAL,
        HEADER_LARGE,
        HEADER,
        SMALL,
        PAGE_BREAK
    }

    /**
     * A single display line with its style; for header and small lines the prefix is removed and
     * the contents trimmed.
     */
    private record Line(String contents, LineStyle style) {}

    /**
     * rawContents holds the parsed lines and is filled once; contents holds the wrapped lines
     * grouped into pages and is rebuilt on each init, because the layout depends on the screen
     * size.
     */
    private final List<Line> rawContents = new ArrayList<>();
    private final List<List<Line>> contents = new ArrayList<>();

    public InfoScreen(class_437 mainGui) {
        this(mainGui, readDefaultText(), true);
    }

    public InfoScreen(class_437 mainGui, String contents) {
        this(mainGui, contents, false);
    }

    private InfoScreen(class_437 mainGui, String contents, boolean lowerCaseContents) {
        super(class_2561.method_43473());

        this.mainScreen = mainGui;
        this.lowerCaseContents = lowerCaseContents;
        // A null string is treated as empty text, which still ends up as one empty page.
        this.parseText(contents == null ? "" : contents);
    }

    /**
     * Returns an empty string when the resource is missing or reading fails, so the screen still
     * opens, just without text.
     */
    private static String readDefaultText() {
        Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(TEXT);
        if (resource.isEmpty()) return "";

        try (BufferedReader reader = resource.get().method_43039()) {
            // Rejoins the lines with newlines; parseText splits them apart again.
            return String.join("\n", reader.lines().toList());
        } catch (IOException ignored) {
            return "";
        }
    }

    // Line prefixes: "/pagebreak", "##" large header, "#" header, "-#" small text
    private void parseText(String contents) {
        for (String line : contents.lines().toList()) {
            // The marker must match the whole line exactly; any other text on that line makes it a
            // normal line.
            if (line.equals("/pagebreak")) {
                this.rawContents.add(new Line("", LineStyle.PAGE_BREAK));
            } else if (line.startsWith("##")) {
                this.rawContents.add(new Line(line.substring(2).trim(), LineStyle.HEADER_LARGE));
            } else if (line.startsWith("#")) {
                this.rawContents.add(new Line(line.substring(1).trim(), LineStyle.HEADER));
            } else if (line.startsWith("-#")) {
                this.rawContents.add(new Line(line.substring(2).trim(), LineStyle.SMALL));
            } else {
                // Normal lines keep their whitespace, and blank ones stay so they take up a line
                // of height.
                this.rawContents.add(new Line(line, LineStyle.NORMAL));
            }
        }
    }

    @Override
    protected void method_25426() {
        // Pages are rebuilt here because their layout depends on the current width and height.
        this.rebuildPages();

        this.method_37063(
                MainGuiButton
                        .builder(button -> {
                            // The page index always points at the left page of a two-page spread,
                            // so it advances by two and wraps to the first spread.
                            this.page += 2;
                            if (this.page >= this.maxPagesAmount) this.page = 0;
                        })
                        .pos(
                                MainGuiScreen.getWidthPer(this, 85),
                                MainGuiScreen.getHeightPer(this, 89.2f)
                        )
                        .size(
                                MainGuiScreen.getWidthPer(this, 3.5f),
                                MainGuiScreen.getHeightPer(this, 5f)
                        )
                        .setUVSize(16, 16)
                        .setTextureXYSize(16, 16)
                        .setTextures(
                                new MainGuiButton.ButtonTexture(
                                        NEXT.method_48331(".png"),
                                        NEXT.method_48331("_selected.png")
                                )
                        )
                        .build());

        this.method_37063(
                MainGuiButton
                        .builder(button -> {
                            this.page -= 2;

                            if (this.page < 0) {
                                // Wraps back to the last spread's left page. For example, with 3
                                // or 4 pages: 2.
                                this.page = (this.maxPagesAmount - 1) / 2 * 2;
                            }
                        })
                        .pos(
                                MainGuiScreen.getWidthPer(this, 10),
                                MainGuiScreen.getHeightPer(this, 89.2f)
                        )
                        .size(
                                MainGuiScreen.getWidthPer(this, 3.5f),
                                MainGuiScreen.getHeightPer(this, 5f)
                        )
                        .setUVSize(16, 16)
                        .setTextureXYSize(16, 16)
                        .setTextures(
                                new MainGuiButton.ButtonTexture(
                                        PREV.method_48331(".png"),
                                        PREV.method_48331("_selected.png")
                                )
                        )
                        .build());

        this.method_37063(
                MainGuiButton
                        .builder(button -> {
                            this.method_25419();
                        })
                        .pos(
                                MainGuiScreen.getWidthPer(this, 90.1f),
                                MainGuiScreen.getHeightPer(this, 11f)
                        )
                        .size(
                                MainGuiScreen.getWidthPer(this, 4),
                                MainGuiScreen.getHeightPer(this, 6.1f)
                        )
                        .setUVSize(46, 29)
                        .setTextureXYSize(64, 32)
                        .setTextures(
                                new MainGuiButton.ButtonTexture(
                                        CLOSE.method_48331(".png"),
                                        CLOSE.method_48331("_selected.png")
                                )
                        )
                        .build());
    }

    @Override
    public void method_25419() {
        // Returns to the screen given at construction rather than closing outright.
        this.field_22787.method_1507(this.mainScreen);
    }

    private void rebuildPages() {
        this.contents.clear();

        ArrayList<Line> currentPage = new ArrayList<>();
        int usedHeight = 0;
        // Page capacity from the text height percentage; each wrapped line's height is added up
        // against it.
        final int maxPageHeight = MainGuiScreen.getHeightPer(this, PAGE_TEXT_HEIGHT_PERCENT);

        for (Line rawLine : this.rawContents) {
            // A break ends the current page even when that page is empty, so two breaks in a row
            // leave a blank page.
            if (rawLine.style == LineStyle.PAGE_BREAK) {
                this.addPage(currentPage);

                currentPage = new ArrayList<>();
                usedHeight = 0;
                continue;
            }

            for (Line wrappedLine : this.wrapLine(rawLine)) {
                final int lineHeight = this.getLineHeight(wrappedLine);

                // A line moves to a new page only when the current page already holds something,
                // so a line taller than the whole page still lands on a page of its own.
                if (!currentPage.isEmpty() && usedHeight + lineHeight > maxPageHeight) {
                    this.addPage(currentPage);

                    currentPage = new ArrayList<>();
                    usedHeight = 0;
                }

                currentPage.add(wrappedLine);
                usedHeight += lineHeight;
            }
        }

        // The last page is always added, even when empty.
        this.addPage(currentPage);

        if (this.contents.isEmpty()) {
            this.contents.add(new ArrayList<>());
        }

        this.maxPagesAmount = this.contents.size();
        // Keeps page in range when a new screen size yields fewer pages.
        this.page = Math.min(this.page, this.maxPagesAmount - 1);
    }

    private void addPage(ArrayList<Line> currentPage) {
        this.contents.add(currentPage);
    }

    private List<Line> wrapLine(Line line) {
        // Blank lines are kept as they are, so they still take one line of height.
        if (line.contents.isBlank()) {
            return List.of(line);
        }

        // The limit is in unscaled font width, because the line is later drawn scaled by the same
        // factor getLineScale computes.
        final int maxUnscaledWidth = this.getMaxUnscaledLineWidth(line);
        final ArrayList<Line> lines = new ArrayList<>();
        StringBuilder current = new StringBuilder();

        // Greedy wrap on single spaces: a word joins the current line while the candidate fits,
        // and a word wider than the limit is still accepted onto an empty line, so words are never
        // split.
        for (String word : line.contents.split(" ")) {
            final String candidate = current.isEmpty() ? word : current + " " + word;
            // Measures the styled component, so the lowercasing and font chosen by toComponent
            // count toward the width.
            if (this.field_22793.method_27525(this.toComponent(candidate, line.style)) <= maxUnscaledWidth || current.isEmpty()) {
                current = new StringBuilder(candidate);
                continue;
            }

            lines.add(new Line(current.toString(), line.style));
            current = new StringBuilder(word);
        }

        if (!current.isEmpty()) {
            lines.add(new Line(current.toString(), line.style));
        }

        return lines;
    }

    /**
     * For example, on a 1024 wide screen a NORMAL line scales by 1024 / 512 × 1.25 = 2.5, so the
     * limit is the 34 percent text width divided by 2.5; Math.max keeps it at least 1.
     */
    private int getMaxUnscaledLineWidth(Line line) {
        final float scale = this.getLineScale(line);
        return Math.max(1, Math.round(MainGuiScreen.getWidthPer(this, PAGE_TEXT_WIDTH_PERCENT) / scale));
    }

    /**
     * Must match the step drawPage adds after each line, or drawn text would overrun or underfill
     * pages; for example NORMAL asks getHeightPer for 3 × 1.25 = 3.75 percent.
     */
    private int getLineHeight(Line line) {
        return MainGuiScreen.getHeightPer(this, 3f * this.getLineMultiplier(line.style));
    }

    private float getLineScale(Line line) {
        return this.field_22789 / 512f * this.getLineMultiplier(line.style);
    }

    /**
     * SMALL falls through to 0.9; PAGE_BREAK lines never reach here because rebuildPages skips
     * them.
     */
    private float getLineMultiplier(LineStyle style) {
        return style == LineStyle.HEADER_LARGE ? 1.95f :
                style == LineStyle.HEADER ? 1.625f :
                        style == LineStyle.NORMAL ? 1.25f :
                                0.9f;
    }

    @Override
    protected void method_57736(class_332 guiGraphics, int x, int y, int width, int height) {
        super.method_57736(guiGraphics, x, y, width, height);

        // The 512 by 256 background is stretched over the screen, less a 1 percent margin on each
        // side.
        guiGraphics.method_25293(INFO.method_48331("blank.png"),
                MainGuiScreen.getWidthPer(this, 1),
                MainGuiScreen.getHeightPer(this, 1),
                this.field_22789 - MainGuiScreen.getWidthPer(this, 1) * 2,
                this.field_22790 - MainGuiScreen.getHeightPer(this, 1) * 2,
                0f, 0f,
                512, 256, 512, 256
        );

        this.drawPage(guiGraphics, this.page, LEFT_PAGE_CENTER_PERCENT);

        // The right page is drawn only when it exists, so an odd page count leaves the last right
        // page blank.
        if (this.page + 1 < this.maxPagesAmount) {
            this.drawPage(guiGraphics, this.page + 1, RIGHT_PAGE_CENTER_PERCENT);
        }
    }

    private void drawPage(class_332 guiGraphics, int page, float wPercent) {
        if (page < 0 || page >= this.contents.size()) return;

        int yLine = MainGuiScreen.getHeightPer(this, PAGE_TOP_PERCENT);

        for (Line line : this.contents.get(page)) {
            guiGraphics.method_51448().method_22903();

            final float multiplier = this.getLineMultiplier(line.style);
            // Width and height scale separately with the screen, based on 512 and 276, and then by
            // the style multiplier.
            final float wScale = this.field_22789 / 512f * multiplier;
            final float hScale = this.field_22790 / 276f * multiplier;

            guiGraphics.method_51448().method_22905(wScale, hScale, 1f);

            final class_2561 component = this.toComponent(line.contents, line.style);
            // x is the page centre converted into scaled coordinates minus half the text width,
            // which centres the line; y is divided by hScale to convert it into the same scaled
            // space.
            guiGraphics.method_51439(this.field_22793, component,
                    MainGuiScreen.getWidthPer(this, wPercent / wScale) - this.field_22793.method_27525(component) / 2,
                    (int) (yLine / hScale),
                    0xFFFFFF, false);

            // yLine stays in screen pixels and advances by the same amount that getLineHeight used
            // for packing.
            yLine += MainGuiScreen.getHeightPer(this, 3f * multiplier);

            guiGraphics.method_51448().method_22909();
        }
    }

    private class_2561 toComponent(String contents, LineStyle style) {
        class_2960 fontColor = MainGuiScreen.FONT_TENSURA_LIGHT_GRAY;

        // Both header styles use the blue font, while NORMAL and SMALL use light gray.
        if (style == LineStyle.HEADER || style == LineStyle.HEADER_LARGE) {
            fontColor = MainGuiScreen.FONT_TENSURA_BLUE;
        }

        // Locale.ROOT keeps lowercasing independent of the user's locale, for example the Turkish
        // dotless i rule.
        String text = this.lowerCaseContents ? contents.toLowerCase(Locale.ROOT) : contents;
        return class_2561.method_43470(text).method_27696(class_2583.field_24360.method_27704(fontColor));
    }
}
