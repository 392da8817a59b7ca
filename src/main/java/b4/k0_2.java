package b4;

/**
 * Base of every div kind.
 */
public abstract class k0_2 {
}
