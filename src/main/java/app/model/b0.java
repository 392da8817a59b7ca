package app.model;

/**
 * A div kind without children.
 */
public final class b0 extends Div {
}
