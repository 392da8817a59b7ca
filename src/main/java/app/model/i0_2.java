package app.model;

/**
 * A div kind without children.
 */
public final class i0_2 extends Div {
}
