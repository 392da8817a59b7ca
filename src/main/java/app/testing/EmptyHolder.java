/*
 * Holds the constant ZERO, set to 0 in the static initializer.
 */
package app.testing;

import java.util.ArrayList;

public abstract class EmptyHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        new ArrayList<>();
    }
}
