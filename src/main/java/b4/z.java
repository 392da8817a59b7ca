package b4;

/**
 * A div kind without children.
 */
public final class z extends k0_2 {
}
