package b4;

/**
 * A state of a container, holding its div c or null.
 */
public final class re {
    public final k0_2 c;

    public re(k0_2 c) {
        this.c = c;
    }
}
