/*
 * Holds every setting and all the data PdfReportWriter reads while drawing: page size and
 * orientation, font and size, colours, margins, columns, rows, and the texts and icons of the
 * first-page block. Setters store values as given and getters return them. getTotalWidth,
 * getColumnNames and getColumnCount derive from the column list, so columns must be set before any
 * of them is called. rowCount is kept apart from rows and drives pagination. resizeColumns
 * rewrites column widths in place.
 */
package app.report;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;

import java.io.IOException;
import java.util.List;

public class ReportConfig {
    private String footerText;
    private String  rightPercent;
    private Bitmap leftIcon;
    private String title;
    private String leftPercent;
    private Bitmap rightIcon;

    /**
     * Red, green and blue in that order, passed to the stream's colour calls; headerColor uses the
     * same layout.
     */
    private int[] gridColor;
    private float lineWidth;
    private float cellPadding;
    private List<Column> columns;
    private String[][] rows;
    private float fontSize;
    private Bitmap appIcon;
    private int[] headerColor;
    /**
     * drawInfoRows reads indices 0 to 3 of this array and of rightLabels; index 0 ends up highest
     * on the page.
     */
    private String[] leftLabels;
    private String[] rightLabels;
    /**
     * Sets both footerHeight, at 35%, and the lower end of the divider.
     */
    private float contentHeight;
    private float leftMargin;
    /**
     * Row total used to paginate and clamp row ranges; it is not derived from rows.
     */
    private Integer rowCount;
    private PDRectangle pageSize;
    private float rowHeight;
    private PDFont font;
    /**
     * When true, the writer treats the page size's width as the vertical extent and rotates both
     * the page and the drawing.
     */
    private boolean landscape;

    public float getTotalWidth() {
        float totalWidth = 0;
        for (Column column : columns) {
            totalWidth += column.getWidth();
        }
        return totalWidth;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setRightPercent(String rightPercent) {
        this.rightPercent = rightPercent;
    }

    public void setLeftIcon(Bitmap leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLeftPercent(String leftPercent) {
        this.leftPercent = leftPercent;
    }

    public void setRightIcon(Bitmap rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setGridColor(int[] gridColor) {
        this.gridColor = gridColor;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setCellPadding(float cellPadding) {
        this.cellPadding = cellPadding;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public void setRows(String[][] rows) {
        this.rows = rows;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setAppIcon(Bitmap appIcon) {
        this.appIcon = appIcon;
    }

    public void setHeaderColor(int[] headerColor) {
        this.headerColor = headerColor;
    }

    public void setLeftLabels(String[] leftLabels) {
        this.leftLabels = leftLabels;
    }

    public void setRightLabels(String[] rightLabels) {
        this.rightLabels = rightLabels;
    }

    public void setContentHeight(float contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setLeftMargin(float leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setRowCount(Integer rowCount) {
        this.rowCount = rowCount;
    }

    public void setPageSize(PDRectangle pageSize) {
        this.pageSize = pageSize;
    }

    public void setRowHeight(float rowHeight) {
        this.rowHeight = rowHeight;
    }

    public void setFont(PDFont font) {
        this.font = font;
    }

    /**
     * Sets the first column to requiredWidth and splits the rest of the old total evenly among the
     * other columns, so the total stays the same: widths 100, 100, 100 with 120 give 120, 90, 90.
     * A requiredWidth above the total makes the other widths negative. With one column the divisor
     * is zero, but the loop then assigns nothing after the first width.
     */
    public void resizeColumns(float requiredWidth) {
        float shrinkAmount = getTotalWidth() - requiredWidth;
        float equalAmount = shrinkAmount / (getColumnCount() - 1);

        List<Column> cols = getColumns();
        cols.get(0).setWidth(requiredWidth);
        for (int i = 1; i < cols.size(); i++) {
            cols.get(i).setWidth(equalAmount);
        }
    }

    public String getFooterText() {
        return footerText;
    }

    public String getRightPercent() {
        return rightPercent;
    }

    public Bitmap getLeftIcon() {
        return leftIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getLeftPercent() {
        return leftPercent;
    }

    public Bitmap getRightIcon() {
        return rightIcon;
    }

    public int[] getGridColor() {
        return gridColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCellPadding() {
        return cellPadding;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /**
     * Header texts in column order, drawn by drawPageContent as the header row.
     */
    public String[] getColumnNames() {
        String[] columnNames = new String[getColumnCount()];
        for (int i = 0; i < getColumnCount(); i++) {
            columnNames[i] = columns.get(i).getName();
        }
        return columnNames;
    }

    public String[][] getRows() {
        return rows;
    }

    public float getFontSize() {
        return fontSize;
    }

    public Bitmap getAppIcon() {
        return appIcon;
    }

    public int[] getHeaderColor() {
        return headerColor;
    }

    public String[] getLeftLabels() {
        return leftLabels;
    }

    public String[] getRightLabels() {
        return rightLabels;
    }

    public float getContentHeight() {
        return contentHeight;
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    /**
     * Boxed from the list size; calling it before columns are set throws.
     */
    public Integer getColumnCount() {
        return getColumns().size();
    }

    public Integer getRowCount() {
        return rowCount;
    }

    public PDRectangle getPageSize() {
        return pageSize;
    }

    public float getRowHeight() {
        return rowHeight;
    }

    public PDFont getFont() {
        return font;
    }


    /**
     * getStringWidth reports thousandths of the font size, so 2500 at size 12 gives 30, plus
     * padding. On an IOException the stack trace is printed and 0 is returned, without the
     * padding.
     */
    public float measureTextWidth(String text, float padding) {
        try {
            return (((font.getStringWidth(text) / 1000f) * fontSize) + padding);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
