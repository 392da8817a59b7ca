/*
 * Horizontal placement of content, including three spacing modes.
 */
package app.model;

public enum ContentAlignmentHorizontal {
    LEFT,
    CENTER,
    RIGHT,
    START,
    END,
    SPACE_BETWEEN,
    SPACE_AROUND,
    SPACE_EVENLY
}
