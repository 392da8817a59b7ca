package app.model;

/**
 * A div kind without children.
 */
public final class j0_2 extends Div {
}
