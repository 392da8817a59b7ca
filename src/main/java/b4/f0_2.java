package b4;

/**
 * A div kind without children.
 */
public final class f0_2 extends k0_2 {
}
