/*
 * The ways an image can be scaled into its bounds.
 */
package app.model;

public enum ImageScale {
    FILL,
    NO_SCALE,
    FIT,
    STRETCH
}
