/*
 * The four font weights a model value can select.
 */
package app.model;

public enum FontWeight {
    LIGHT,
    MEDIUM,
    REGULAR,
    BOLD
}
