package app.model;

/**
 * A div kind without children.
 */
public final class x_2 extends Div {
}
