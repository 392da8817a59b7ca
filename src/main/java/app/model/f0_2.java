package app.model;

/**
 * A div kind without children.
 */
public final class f0_2 extends Div {
}
