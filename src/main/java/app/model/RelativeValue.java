/*
 * A corner or a side, nearest or farthest, used as a relative measure.
 */
package app.model;

public enum RelativeValue {
    NEAREST_CORNER,
    FARTHEST_CORNER,
    NEAREST_SIDE,
    FARTHEST_SIDE
}
