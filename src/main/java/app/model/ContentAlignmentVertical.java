/*
 * Vertical placement of content, including baseline and three spacing modes.
 */
package app.model;

public enum ContentAlignmentVertical {
    TOP,
    CENTER,
    BOTTOM,
    BASELINE,
    SPACE_BETWEEN,
    SPACE_AROUND,
    SPACE_EVENLY
}
