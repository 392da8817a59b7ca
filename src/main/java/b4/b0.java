package b4;

/**
 * A div kind without children.
 */
public final class b0 extends k0_2 {
}
