/*
 * Units a size can be given in: dp, sp or pixels.
 */
package app.model;

public enum SizeUnit {
    DP,
    SP,
    PX
}
