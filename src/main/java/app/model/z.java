package app.model;

/**
 * A div kind without children.
 */
public final class z extends Div {
}
