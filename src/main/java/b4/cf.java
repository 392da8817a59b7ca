package b4;

/**
 * An item of a container, holding its div a.
 */
public final class cf {
    public final k0_2 a;

    public cf(k0_2 a) {
        this.a = a;
    }
}
