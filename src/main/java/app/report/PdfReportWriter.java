/*
 * Renders a table report into a PDFBox document one page at a time, then saves or shares it.
 * generate works out the page count and slices the configured rows, 22 on the first page and 38 on
 * each later one; every page gets a fresh content stream. Only the first page also gets the logo
 * block: title, percents, icons, a divider and info rows, which push the table down by
 * footerHeight. drawPageContent then draws the grid, the header and data rows, and the app link.
 * The context, logo and columnCount fields are shared state that exportToUri or exportAndShare set
 * before calling generate, and drawAppLink, drawLogo and drawRow read them.
 */
package app.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.quaroria.financecalculator.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;

import app.config.CalculatorUtilsKt;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class PdfReportWriter {
    /**
     * Set by the export methods; drawAppLink reads the app name and package name through it.
     */
    Context context;
    /**
     * Set by the export methods and embedded by drawLogo on the first page.
     */
    Bitmap logo;
    /**
     * Number of cells drawRow draws per row, so every row array needs at least this many entries;
     * the default of 0 draws no cells.
     */
    int columnCount = 0;

    /**
     * Draws the text and icons under the logo, measured downward from marginTop, the logo's bottom
     * edge, then the divider with its info rows. The fill colour set for the title stays active
     * through the left percent and is reset to black after it, so the right percent and footer
     * text come out black. Items on the right sit at margin + logoWidth minus a fixed offset, so
     * they follow the scaled logo's width.
     */
    private void drawFooter(
            PDPageContentStream contentStream,
            float margin,
            float marginTop,
            float logoWidth,
            PDImageXObject leftIcon,
            PDImageXObject rightIcon,
            ReportConfig reportConfig
    ) throws IOException {

        //-----Title------//
        contentStream.beginText();
        contentStream.newLineAtOffset(margin - 2, marginTop - 30);
        contentStream.setNonStrokingColor(25, 137, 249);
        contentStream.showText(reportConfig.getTitle());
        contentStream.endText();

        //-----Left Bolder percent-----//
        contentStream.beginText();
        contentStream.newLineAtOffset(margin + 13.5f, marginTop - 50);
        contentStream.showText(reportConfig.getLeftPercent() + " %");
        contentStream.setNonStrokingColor(0, 0, 0);
        contentStream.endText();
        //-----Right Bolder percent-----//
        contentStream.beginText();
        contentStream.newLineAtOffset((margin + logoWidth) - 21, marginTop - 50);
        contentStream.showText(reportConfig.getRightPercent() + " %");
        contentStream.endText();

        //-----Footer text------//
        contentStream.beginText();
        contentStream.newLineAtOffset(margin + logoWidth - 42, marginTop - 30);
        contentStream.showText(reportConfig.getFooterText());
        contentStream.endText();

        // The right icon goes near the left edge and the left icon near the right edge, each 20 by
        // 10 and 15 units below marginTop.
        contentStream.drawImage(rightIcon, margin + 20, marginTop - 15, 20, 10);
        contentStream.drawImage(leftIcon, (margin + logoWidth) - 20, marginTop - 15, 20, 10);

        final float contentHeight = reportConfig.getContentHeight();
        drawDivider(contentStream, marginTop, contentHeight, reportConfig);
    }

    /**
     * Space reserved on the first page for the logo block: 35% of contentHeight, so 600 gives 210;
     * generate subtracts it from the first table's top.
     */
    private float footerHeight(ReportConfig config) {
        return config.getContentHeight() * 0.35f;
    }

    /**
     * The constants net to a vertical line from marginTop + 5 down to contentHeight - 80; with
     * marginTop 682 and contentHeight 600 that runs from 687 to 520. The same x anchors both
     * columns of drawInfoRows: labels start 20 right of it and values end near twice it.
     */
    private void drawDivider(
            PDPageContentStream contentStream,
            float marginTop,
            float contentHeight,
            ReportConfig reportConfig
    ) throws IOException {
        // half of the A4 page width
        float x = 297.63782f;
        contentStream.setLineWidth(1f);
        contentStream.moveTo(x, marginTop + 30.0f + -25);
        contentStream.lineTo(x, contentHeight - 55.0f + -25);
        contentStream.stroke();
        contentStream.closeAndStroke();
        drawInfoRows(contentStream, x, marginTop, reportConfig);
    }

    /**
     * Draws one page's table and closes its stream. The grid goes first so that the header fill
     * lies under the header text, and the app link is added last.
     */
    private void drawPageContent(
            ReportConfig reportConfig,
            String[][] currentPageData,
            PDPageContentStream contentStream,
            TextAlign align,
            float padding,
            float topY,
            PDDocument document,
            PDPage page
    ) throws IOException {

        drawGrid(reportConfig, currentPageData, contentStream, topY);

        float startX = reportConfig.getLeftMargin() + reportConfig.getCellPadding();
        // The first baseline sits half a row below topY, less a quarter of the font's bounding-box
        // height at the current size, which puts the column names inside the header band;
        // rowHeight 20, box height 1000 and size 12 give topY - 13.
        float startY = topY - (reportConfig.getRowHeight() / 2) - (((reportConfig.getFont().getFontDescriptor().getFontBoundingBox().getHeight() / 1000f) * reportConfig.getFontSize()) / 4);

        drawRow(reportConfig.getColumnNames(), contentStream, startX, startY, reportConfig, align, padding);

        startY -= reportConfig.getRowHeight();

        startX = reportConfig.getLeftMargin() + reportConfig.getCellPadding();
        for (String[] row : currentPageData) {
            drawRow(row, contentStream, startX, startY, reportConfig, align, padding);
            startY -= reportConfig.getRowHeight();
            startX = reportConfig.getLeftMargin() + reportConfig.getCellPadding();
        }
        drawAppLink(contentStream, document, reportConfig, page);
        contentStream.close();

    }


    /**
     * Places the 30 by 30 app icon with its lower-left corner at (leftMargin, leftMargin), then
     * the app name and the store URL 35 units right of the icon's left edge, with baselines 17 and
     * 5 above y and the URL in blue. It runs on every page, and each call embeds the icon again.
     */
    private void drawAppLink(
            PDPageContentStream contentStream,
            PDDocument document,
            ReportConfig reportConfig,
            PDPage page
    ) throws IOException {

        PDImageXObject logo = LosslessFactory.createFromImage(document, reportConfig.getAppIcon());
        float x = reportConfig.getLeftMargin();
        float y = reportConfig.getLeftMargin();
        contentStream.drawImage(logo, x, y, 30, 30);

        String linkText = context.getString(R.string.app_name);
        // Built from the running app's package name, so the context field must already be set.
        String linkUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

        contentStream.beginText();
        contentStream.newLineAtOffset(x + 30 + 5, y + 15 + 2);
        contentStream.showText(linkText);
        contentStream.endText();


        contentStream.setNonStrokingColor(25, 137, 249);
        contentStream.beginText();
        contentStream.newLineAtOffset(x + 30 + 5, y + 15 - 10);
        contentStream.showText(linkUrl);
        contentStream.endText();
        contentStream.setNonStrokingColor(0, 0, 0);

        // getStringWidth reports thousandths of the font size, so 5000 at size 10 gives a
        // clickable area 50 wide; its height is one font size measured up from the URL's baseline.
        float textWidth = ((reportConfig.getFont().getStringWidth(linkUrl) / 1000f) * reportConfig.getFontSize());
        float textHeight = reportConfig.getFontSize();

        PDRectangle rect = new PDRectangle(
                x + 30 + 5,      // left x
                y + 15 - 10,     // bottom y
                textWidth,       // width
                textHeight       // height
        );

        PDAnnotationLink link = new PDAnnotationLink();
        link.setRectangle(rect);

        PDActionURI action = new PDActionURI();
        action.setURI(linkUrl);
        link.setAction(action);

        PDBorderStyleDictionary border = new PDBorderStyleDictionary();
        border.setWidth(0); // invisible
        link.setBorderStyle(border);

        // The link is an annotation on the page rather than drawn content, which is why the page
        // is passed in.
        page.getAnnotations().add(link);
    }


    /**
     * Embeds the logo and the two footer icons, scales the logo to 70% (200 by 100 becomes 140 by
     * 70) and anchors it at the left margin. drawFooter runs before the logo image is drawn, so
     * the logo paints over any footer content it overlaps.
     */
    private void drawLogo(PDDocument document, PDPageContentStream contentStream, ReportConfig reportConfig) throws IOException {
        PDImageXObject logo = LosslessFactory.createFromImage(document, this.logo);
        PDImageXObject leftIcon = LosslessFactory.createFromImage(document, reportConfig.getLeftIcon());
        PDImageXObject rightIcon = LosslessFactory.createFromImage(document, reportConfig.getRightIcon());

        float scaleFactor = 0.7f;
        float logoWidth = logo.getWidth() * scaleFactor;
        float logoHeight = logo.getHeight() * scaleFactor;
        float marginX = reportConfig.getLeftMargin();
        // Leaves leftMargin above the logo's top edge; page height 842, logo height 140 and margin
        // 20 give 682. In landscape the page width is the vertical extent, as in generate.
        float marginTop = (reportConfig.isLandscape() ? reportConfig.getPageSize().getWidth() : reportConfig.getPageSize().getHeight()) - logoHeight - reportConfig.getLeftMargin();

        drawFooter(contentStream, marginX, marginTop, logoWidth, leftIcon, rightIcon, reportConfig);
        contentStream.drawImage(logo, marginX, marginTop, logoWidth, logoHeight);
        contentStream.closeAndStroke();
    }

    /**
     * Draws four label and value pairs at size 12 beside the divider at x; the contentHeight
     * parameter receives drawDivider's marginTop. rowGap is 200 / 5 = 40, and the lowest row sits
     * 15 above that value: with 682 the rows fall at 697, 737, 777 and 817. Index 3 is the lowest
     * row and index 0 the highest, so both arrays need at least four entries.
     */
    private void drawInfoRows(PDPageContentStream contentStream, float x, float contentHeight, ReportConfig reportConfig) throws IOException {
        // ---------- Settings ----------
        final float totalHeight = 200;            // 200 pt split into 5 row gaps
        final int rows = 5;                     // number of rows
        final float rowGap = totalHeight / rows;

        contentStream.setFont(reportConfig.getFont(), 12);

        String[] infoLabels = reportConfig.getLeftLabels();  // left side labels
        String[] infoValues = reportConfig.getRightLabels(); // right side values

        // ---------- Calculate starting Y ----------
        float startY = contentHeight - 25 + rowGap;

        // ---------- Draw left labels ----------
        contentStream.beginText();
        contentStream.newLineAtOffset(x + 20, startY);
        contentStream.showText(infoLabels[3]);
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(x + 20, startY + rowGap);
        contentStream.showText(infoLabels[2]);
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(x + 20, startY + (rowGap * 2));
        contentStream.showText(infoLabels[1]);
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(x + 20, startY + (rowGap * 3));
        contentStream.showText(infoLabels[0]);
        contentStream.endText();

        // ---------- Draw right values (blue) ----------
        contentStream.setNonStrokingColor(25, 137, 249);

        contentStream.beginText();
        // Values end at x * 2, the full page width when x is half of A4, less 67 for index 3 and
        // 63 for the others, minus the width measureTextWidth reports for the text.
        contentStream.newLineAtOffset(x * 2 - 67 - reportConfig.measureTextWidth(infoValues[3], 0), startY);
        contentStream.showText(infoValues[3]);
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(x * 2 - 63 - reportConfig.measureTextWidth(infoValues[2], 0), startY + rowGap);
        contentStream.showText(infoValues[2]);
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(x * 2 - 63 - reportConfig.measureTextWidth(infoValues[1], 0), startY + (rowGap * 2));
        contentStream.showText(infoValues[1]);
        contentStream.endText();

        contentStream.beginText();
        contentStream.newLineAtOffset(x * 2 - 63 - reportConfig.measureTextWidth(infoValues[0], 0), startY + (rowGap * 3));
        contentStream.showText(infoValues[0]);
        contentStream.endText();

        // Reset color
        contentStream.setNonStrokingColor(0, 0, 0);
        // Restores the table font size, since the text drawn later on this stream relies on it.
        contentStream.setFont(reportConfig.getFont(), reportConfig.getFontSize());
    }


    /**
     * Strokes length + 2 horizontal lines one rowHeight apart going down from topY, bounding the
     * header row and each data row; 3 data rows give 5 lines, the last at topY - 4 * rowHeight.
     * The header band is filled once, at i == 1, when startY has reached the header's bottom edge,
     * so the rectangle spans upward to topY. Vertical lines mark each column's left edge plus one
     * after the last width, all reaching endY, the same bottom as the last horizontal line.
     */
    private void drawGrid(ReportConfig reportConfig,
                          String[][] currentPageData,
                          PDPageContentStream contentStream,
                          float topY) throws IOException {
        float lineWidth = reportConfig.getLineWidth();
        boolean drawHeaderBackground = true;

        int[] gridColor = reportConfig.getGridColor();

        float startY = topY;
        for (int i = 0; i <= currentPageData.length + 1; i++) {
            // background for header
            if (drawHeaderBackground && i == 1) {
                contentStream.setNonStrokingColor(reportConfig.getHeaderColor()[0], reportConfig.getHeaderColor()[1], reportConfig.getHeaderColor()[2]);
                contentStream.addRect(reportConfig.getLeftMargin(), startY, reportConfig.getTotalWidth(), reportConfig.getRowHeight());
                contentStream.fill();
                drawHeaderBackground = false;
            }

            // horizontal lines
            contentStream.setStrokingColor(gridColor[0], gridColor[1], gridColor[2]);
            contentStream.setLineWidth(lineWidth);
            contentStream.drawLine(reportConfig.getLeftMargin(), startY, reportConfig.getLeftMargin() + reportConfig.getTotalWidth(), startY);
            startY -= reportConfig.getRowHeight();
        }

        float endY = topY - (reportConfig.getRowHeight() + (reportConfig.getRowHeight() * currentPageData.length));
        // vertical lines
        float nextX = reportConfig.getLeftMargin();
        for (int i = 0; i < reportConfig.getColumnCount(); i++) {
            contentStream.setStrokingColor(gridColor[0], gridColor[1], gridColor[2]);
            contentStream.drawLine(nextX, topY, nextX, endY);
            nextX += reportConfig.getColumns().get(i).getWidth();
        }
        contentStream.setStrokingColor(gridColor[0], gridColor[1], gridColor[2]);
        contentStream.drawLine(nextX, topY, nextX, endY);
    }

    /**
     * Opens a stream that replaces any page content (append false) and writes it uncompressed. In
     * landscape it concatenates a matrix that maps (x, y) to (W - y, x), where W is the page
     * size's width, so (0, 0) lands at (W, 0); together with the rotation from createPage, layout
     * can work in landscape extents. The table font is set here so text calls work without a
     * further setFont.
     */
    private PDPageContentStream createContentStream(PDDocument document, PDPage page, ReportConfig reportConfig) throws IOException {
        PDPageContentStream contentStream = new PDPageContentStream(document, page, false, false);


        if (reportConfig.isLandscape()) {
            double pageHeight = reportConfig.getPageSize().getWidth();
            // Rotate drawing for landscape
            contentStream.concatenate2CTM(
                    0, 1,   // a b
                    -1, 0,  // c d
                    pageHeight, 0
            );
        }

        contentStream.setFont(reportConfig.getFont(), reportConfig.getFontSize());
        return contentStream;
    }


    /**
     * Appends a page sized by the config; landscape pages get a 90 degree rotation to match the
     * matrix in createContentStream.
     */
    private PDPage createPage(PDDocument document, ReportConfig reportConfig) {
        PDPage page = new PDPage();
        page.setMediaBox(reportConfig.getPageSize());
        page.setRotation(reportConfig.isLandscape() ? 90 : 0);
        document.addPage(page);
        return page;
    }


    /**
     * Returns rows [from, to) clamped to rowCount: end never exceeds rowCount and start never
     * exceeds rowCount - 1. With 50 rows, 22 to 60 yields rows 22 to 49, and 60 to 98 yields only
     * row 49. rowCount 0 makes start -1, and Arrays.copyOfRange then throws; a rowCount above
     * rows.length makes copyOfRange pad the result with null rows.
     */
    private String[][] getRowRange(ReportConfig reportConfig, int from, int to) {
        int end = Math.min(to, reportConfig.getRowCount());
        int start = Math.min(from, reportConfig.getRowCount() - 1);
        return Arrays.copyOfRange(reportConfig.getRows(), start, end);
    }

    /**
     * Draws cells left to right from nextX, advancing by each column's width. The in-cell offset
     * uses measureTextWidth, which already adds padding once: with width 100, text 40 and padding
     * 5, CENTER gives (100 - 45 - 10) / 2 = 22.5, END gives 55 and START gives 0.
     */
    private void drawRow(String[] rowData, PDPageContentStream contentStream, float nextX, float startY, ReportConfig reportConfig, TextAlign align, float padding) throws IOException {
        float adjustedX=0;
        for (int i = 0; i < columnCount; i++) {
            String text = rowData[i];
            contentStream.beginText();

            float textWidth = reportConfig.measureTextWidth(text, padding);
            switch (align) {
                case START:
                    adjustedX = 0;
                    break;
                case CENTER:
                    adjustedX = ((reportConfig.getColumns().get(i).getWidth() - textWidth - (padding * 2)) / 2);
                    break;
                case END:
                    adjustedX = (reportConfig.getColumns().get(i).getWidth() - textWidth);
                    break;
            }
            contentStream.newLineAtOffset(nextX + adjustedX, startY);

            // Set for every cell because drawGrid leaves the header colour as the fill colour.
            contentStream.setNonStrokingColor(0f, 0f, 0f);

            contentStream.showText(text != null ? text : "");
            contentStream.endText();
            nextX += reportConfig.getColumns().get(i).getWidth();
        }
    }

    /**
     * Appends pages for the whole report to document and leaves saving to the caller. It needs the
     * context, logo and columnCount fields already set, and rowCount set too, since lineCount
     * unboxes it.
     */
    public void generate(
            PDDocument document,
            ReportConfig reportConfig,
            TextAlign align,
            float padding
    ) throws IOException {

        int lineCount = reportConfig.getRowCount();
        // Pages follow the slicing below: 22 rows on the first page, 38 on each later one, so 180
        // rows give 1 + 5 = 6 pages.
        int pages = 1 + (int) Math.ceil(Math.max(0, lineCount - 22) / 38.0);
        int rowFrom = 0;
        int rowTo = 22;
        // Top of the usable space: vertical page extent less leftMargin, so 842 - 20 = 822 on a
        // portrait A4 page.
        float marginTop = (reportConfig.isLandscape() ? reportConfig.getPageSize().getWidth() : reportConfig.getPageSize().getHeight()) - reportConfig.getLeftMargin();
        float footerHeight = footerHeight(reportConfig);
        for (int i = 0; i < pages; i++) {

            PDPage page = createPage(document, reportConfig);
            PDPageContentStream contentStream = createContentStream(document, page, reportConfig);

            // Half a row and one full font bounding-box height below marginTop; with 822,
            // rowHeight 20, box height 1000 and size 12 that gives 822 - 10 - 12 = 800.
            float tableTop = marginTop - (reportConfig.getRowHeight() / 2) - ((reportConfig.getFont().getFontDescriptor().getFontBoundingBox().getHeight() / 1000f) * reportConfig.getFontSize());
            String[][] currentPageData;
            if (i == 0) {
                // Fewer than 22 rows all fit on the first page, and rowFrom then stays 0.
                if (lineCount >= 22) {
                    currentPageData = getRowRange(reportConfig, rowFrom, rowTo);
                    rowFrom = rowTo;
                } else {
                    currentPageData = getRowRange(reportConfig, rowFrom, lineCount);
                }
            } else {
                // Later pages take the next 38 rows; with 50 rows the second page asks for 22 to
                // 60 and getRowRange trims that to 22 to 50.
                rowTo = rowFrom + 38;
                // Once rowFrom passes lineCount it stops advancing and getRowRange clamps the range.
                if (lineCount >= rowFrom) {
                    currentPageData = getRowRange(reportConfig, rowFrom, rowTo);
                    rowFrom = rowTo;
                } else {
                    currentPageData = getRowRange(reportConfig, rowFrom, rowTo);
                }
            }
            // Only the first page carries the logo block, and its table starts footerHeight lower:
            // with contentHeight 600, a top of 800 becomes 590.
            if (i == 0) {
                drawLogo(document, contentStream, reportConfig);
                tableTop=tableTop-footerHeight;
            }
            drawPageContent(reportConfig, currentPageData, contentStream, align, padding, tableTop, document, page);
            marginTop = (reportConfig.isLandscape() ? reportConfig.getPageSize().getWidth() : reportConfig.getPageSize().getHeight()) - reportConfig.getLeftMargin();
            contentStream.close();
        }

    }

    /**
     * Stores the context, logo and column count for generate, fills the caller's document, then
     * passes it with context and uri to savePdfToUri. Pages are appended to the document as given,
     * so reusing a document adds a second full set.
     */
    public void exportToUri(
            Context context,
            ReportConfig reportConfig,
            TextAlign align,
            float padding,
            PDDocument document,
            Bitmap logo,
            int columnCount,
            Uri uri
    ) throws IOException {
        this.context = context;
        this.columnCount = columnCount;
        this.logo = logo;
        generate(document, reportConfig, align, padding);
        CalculatorUtilsKt.savePdfToUri(document, context, uri);
    }

    /**
     * Prepares the fields as exportToUri does, using the activity as context, then writes the
     * document to the activity's cache directory and hands it to sharePdfFromCache with the
     * launcher.
     */
    public void exportAndShare(
            Activity activity,
            ReportConfig reportConfig,
            TextAlign align,
            float padding,
            PDDocument document,
            Bitmap logo,
            int columnCount,
            ActivityResultLauncher<Intent> pdfShareLauncher
    ) throws IOException {

        this.context = activity;
        this.columnCount = columnCount;
        this.logo = logo;
        generate(document, reportConfig, align, padding);
        File cacheDir = activity.getCacheDir();
        CalculatorUtilsKt.savePdfToCache(document, cacheDir);
        CalculatorUtilsKt.sharePdfFromCache(activity, cacheDir, pdfShareLauncher);

    }
}
