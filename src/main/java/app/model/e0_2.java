package app.model;

/**
 * A div kind without children.
 */
public final class e0_2 extends Div {
}
