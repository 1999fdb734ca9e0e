/*
 * Fluent builder around one ReportConfig that it creates itself. Most setters write straight into
 * that config, while colours, line width, label arrays and totalWidth are held here and applied in
 * build. build first calls resizeColumns with totalWidth, so columns must be set by then. It
 * returns the same config every time, so a second build resizes the columns again.
 */
package app.report;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;

import java.util.List;

public class ReportConfigBuilder {
    /**
     * Each channel stays 0 if its setter is never called, which gives black.
     */
    private int gridRed, gridGreen, gridBlue;
    private int headerRed, headerGreen, headerBlue;
    private float lineWidth;

    private String[] leftLabels;
    private String[] rightLabels;
    private final ReportConfig config = new ReportConfig();
    /**
     * Passed to resizeColumns, where it becomes the first column's width; left at 0, three columns
     * totalling 300 become 0, 150, 150.
     */
    float totalWidth;

    public ReportConfigBuilder totalWidth(float totalWidth) {
        this.totalWidth = totalWidth;
        return this;
    }

    /**
     * Builds the colour arrays fresh in red, green, blue order; every other setting already lives
     * in config.
     */
    public ReportConfig build() {
        final int[] headerColor = new int[]{headerRed, headerGreen, headerBlue};
        final int[] gridColor = new int[]{gridRed, gridGreen, gridBlue};

        config.resizeColumns(totalWidth);

        config.setLeftLabels(leftLabels);
        config.setRightLabels(rightLabels);
        config.setHeaderColor(headerColor);
        config.setGridColor(gridColor);
        config.setLineWidth(lineWidth);
        return config;
    }

    public ReportConfigBuilder leftIcon(Bitmap leftIcon) {
        config.setLeftIcon(leftIcon);
        return this;
    }

    public ReportConfigBuilder footerText(String footerText) {
        config.setFooterText(footerText);
        return this;
    }

    public ReportConfigBuilder rightPercent(String rightPercent) {
        config.setRightPercent(rightPercent);
        return this;
    }

    public ReportConfigBuilder rightIcon(Bitmap rightIcon) {
        config.setRightIcon(rightIcon);
        return this;
    }

    public ReportConfigBuilder title(String title) {
        config.setTitle(title);
        return this;
    }

    public ReportConfigBuilder leftPercent(String leftPercent) {
        config.setLeftPercent(leftPercent);
        return this;
    }

    public ReportConfigBuilder gridColor(int red, int green, int blue) {
        this.gridRed = red;
        this.gridGreen = green;
        this.gridBlue = blue;
        return this;
    }

    public ReportConfigBuilder lineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public ReportConfigBuilder cellPadding(float cellPadding) {
        config.setCellPadding(cellPadding);
        return this;
    }

    public ReportConfigBuilder columns(List<Column> columns) {
        config.setColumns(columns);
        return this;
    }

    public ReportConfigBuilder rows(String[][] rows) {
        config.setRows(rows);
        return this;
    }

    public ReportConfigBuilder fontSize(float fontSize) {
        config.setFontSize(fontSize);
        return this;
    }

    public ReportConfigBuilder appIcon(Bitmap appIcon) {
        config.setAppIcon(appIcon);
        return this;
    }

    public ReportConfigBuilder headerColor(int red, int green, int blue) {
        this.headerRed = red;
        this.headerGreen = green;
        this.headerBlue = blue;
        return this;
    }

    /**
     * Only the reference is stored, and build hands the same array to the config.
     */
    public ReportConfigBuilder leftLabels(String[] leftLabels) {
        this.leftLabels = leftLabels;
        return this;
    }

    public ReportConfigBuilder rightLabels(String[] rightLabels) {
        this.rightLabels = rightLabels;
        return this;
    }

    public ReportConfigBuilder contentHeight(float contentHeight) {
        config.setContentHeight(contentHeight);
        return this;
    }

    public ReportConfigBuilder landscape(boolean landscape) {
        config.setLandscape(landscape);
        return this;
    }

    public ReportConfigBuilder leftMargin(float leftMargin) {
        config.setLeftMargin(leftMargin);
        return this;
    }

    public ReportConfigBuilder rowCount(Integer rowCount) {
        config.setRowCount(rowCount);
        return this;
    }

    public ReportConfigBuilder pageSize(PDRectangle pageSize) {
        config.setPageSize(pageSize);
        return this;
    }

    public ReportConfigBuilder rowHeight(float rowHeight) {
        config.setRowHeight(rowHeight);
        return this;
    }

    public ReportConfigBuilder font(PDFont font) {
        config.setFont(font);
        return this;
    }
}
