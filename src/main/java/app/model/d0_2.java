package app.model;

/**
 * A div kind without children.
 */
public final class d0_2 extends Div {
}
