package app.model;

/**
 * A div kind without children.
 */
public final class a0_2 extends Div {
}
