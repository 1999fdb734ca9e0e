/*
 * Header text and width of one table column; ReportConfig sums the widths and resizeColumns
 * overwrites them in place.
 */
package app.report;

public class Column {
    private String name;
    private float width;

    public Column(String name, float width) {
        this.name = name;
        this.width = width;
    }

    public String getName() {
        return name;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
