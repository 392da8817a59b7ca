/*
 * Horizontal placement choices, given as sides or as start and end.
 */
package app.model;

public enum HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT,
    START,
    END
}
