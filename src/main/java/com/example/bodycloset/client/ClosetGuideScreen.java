/*
 * Shows a two-page guide as a modal screen drawn entirely from rectangles and translated text,
 * with a single close button. The init method places the button and the render method draws the
 * book, title and pages, and both derive the book's height from the current screen height using
 * the same formula. Render paints in layers: a dim layer first, then the title and book, then the
 * pages, and the superclass draw last.
 */
package com.example.bodycloset.client;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public class ClosetGuideScreen extends class_437 {
    public ClosetGuideScreen() {
        super(class_2561.method_43471("guide.bodycloset.title"));
    }

    @Override
    protected void method_25426() {
        // Must match the bookHeight formula in method_25394, or the button drifts off the book; at
        // height 240 this gives min(220, 204) = 204 and bookTop 18, so the button sits at y 195.
        int bookHeight = Math.min(220, this.field_22790 - 36);
        int bookTop = (this.field_22790 - bookHeight) / 2;
        this.method_37063(class_4185.method_46430(class_2561.method_43471("guide.bodycloset.button.close"), button -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 40, bookTop + bookHeight - 27, 80, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x99000000);

        // At a 427x240 screen: bookWidth 370, bookLeft 28, bookTop 18, pageWidth (370 - 50) / 2 =
        // 160.
        int bookWidth = Math.min(370, this.field_22789 - 28);
        int bookHeight = Math.min(220, this.field_22790 - 36);
        int bookLeft = (this.field_22789 - bookWidth) / 2;
        int bookTop = (this.field_22790 - bookHeight) / 2;
        int bookRight = bookLeft + bookWidth;
        int bookBottom = bookTop + bookHeight;
        int spineX = this.field_22789 / 2;
        int pageWidth = (bookWidth - 50) / 2;

        // The max keeps the title at least 8 from the top edge; with bookTop 18, 18 - 16 = 2 is
        // raised to 8.
        guiGraphics.method_27534(this.field_22793, this.field_22785.method_27661().method_27695(class_124.field_1068, class_124.field_1067), this.field_22789 / 2, Math.max(8, bookTop - 16), 0xFFFFFF);
        drawBook(guiGraphics, bookLeft, bookTop, bookRight, bookBottom, spineX);

        drawPage(guiGraphics, bookLeft + 22, bookTop + 24, pageWidth, class_2561.method_43471("guide.bodycloset.section.setup"), 1, 3);
        drawPage(guiGraphics, spineX + 18, bookTop + 24, pageWidth, class_2561.method_43471("guide.bodycloset.section.use"), 4, 6);

        // Called after the book so whatever the superclass draws, the close button included,
        // appears above it.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Left empty, so the inherited background is replaced by the dim layer drawn at the start of
     * method_25394.
     */
    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * The heading has a rule 12 below it and body text starting 8 below that. Each line then
     * starts 8 below the previous one; if firstLine exceeds lastLine, only the heading and rule
     * appear.
     */
    private void drawPage(class_332 guiGraphics, int x, int y, int width, class_2561 heading, int firstLine, int lastLine) {
        guiGraphics.method_51439(this.field_22793, heading.method_27661().method_27692(class_124.field_1067), x, y, 0x5A341B, false);
        drawRule(guiGraphics, x, y + 12, width);
        int cursorY = y + 20;
        for (int i = firstLine; i <= lastLine; i++) {
            cursorY = drawWrapped(guiGraphics, class_2561.method_43471("guide.bodycloset.line" + i), x, cursorY, width) + 8;
        }
    }

    /**
     * Wraps the text to width and steps 9 per wrapped line, returning the y just below it; three
     * lines from y 44 return 71.
     */
    private int drawWrapped(class_332 guiGraphics, class_2561 text, int x, int y, int width) {
        List<class_5481> lines = this.field_22793.method_1728(text.method_27661(), width);
        for (class_5481 line : lines) {
            guiGraphics.method_51430(this.field_22793, line, x, y, 0x2F2118, false);
            y += 9;
        }
        return y;
    }

    /**
     * Order matters, since each fill paints over earlier ones: an offset shadow, then the cover,
     * two page panes, a 6-wide spine centred on spineX, then light top and left edges and dark
     * bottom and right edges.
     */
    private void drawBook(class_332 guiGraphics, int left, int top, int right, int bottom, int spineX) {
        guiGraphics.method_25294(left + 3, top + 5, right - 3, bottom, 0x70402010);
        guiGraphics.method_25294(left, top, right, bottom - 5, 0xFF7A4A26);
        guiGraphics.method_25294(left + 5, top + 5, spineX - 3, bottom - 11, 0xFFDDC994);
        guiGraphics.method_25294(spineX + 3, top + 5, right - 5, bottom - 11, 0xFFEAD8A6);
        guiGraphics.method_25294(spineX - 3, top + 5, spineX + 3, bottom - 11, 0xFF5A321B);
        guiGraphics.method_25294(left + 10, top + 10, spineX - 8, top + 12, 0xFFF5E8BE);
        guiGraphics.method_25294(spineX + 8, top + 10, right - 10, top + 12, 0xFFFFEEC3);
        guiGraphics.method_25294(left + 10, bottom - 18, spineX - 8, bottom - 16, 0xFFC5A66F);
        guiGraphics.method_25294(spineX + 8, bottom - 18, right - 10, bottom - 16, 0xFFD3B57C);
        guiGraphics.method_25294(left + 12, top + 15, spineX - 9, top + 16, 0xFFE7D5A1);
        guiGraphics.method_25294(spineX + 9, top + 15, right - 12, top + 16, 0xFFF4E2AF);
        guiGraphics.method_25294(left, top, right, top + 1, 0xFFD59A5B);
        guiGraphics.method_25294(left, bottom - 6, right, bottom - 5, 0xFF3C2112);
        guiGraphics.method_25294(left, top, left + 1, bottom - 5, 0xFFD59A5B);
        guiGraphics.method_25294(right - 1, top, right, bottom - 5, 0xFF3C2112);
    }

    private void drawRule(class_332 guiGraphics, int x, int y, int width) {
        guiGraphics.method_25294(x, y, x + width, y + 1, 0xFFB08F5F);
    }
}
