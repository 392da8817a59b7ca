/*
 * The six blend modes a model value can name.
 */
package app.model;

public enum BlendMode {
    SOURCE_IN,
    SOURCE_ATOP,
    DARKEN,
    LIGHTEN,
    MULTIPLY,
    SCREEN
}
