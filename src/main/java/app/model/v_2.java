package app.model;

/**
 * A div kind without children.
 */
public final class v_2 extends Div {
}
