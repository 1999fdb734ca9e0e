/*
 * Choices drawRow uses to place text at a cell's start, centre or end.
 */
package app.report;

public enum TextAlign {START, CENTER, END}
