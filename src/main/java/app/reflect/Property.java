package app.reflect;

/**
 * A named property of a class.
 */
public final class Property {
    public final String name;

    public Property(String name) {
        this.name = name;
    }
}
