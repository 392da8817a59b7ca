/*
 * Vertical placement choices: top, center or bottom.
 */
package app.model;

public enum VerticalAlignment {
    TOP,
    CENTER,
    BOTTOM
}
