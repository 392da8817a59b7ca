package app.div;

import b4.k0_2;

public interface DivCursor {
    k0_2 getDiv();

    /**
     * Returns the next div to visit, or null when this cursor is done.
     */
    k0_2 nextDiv();
}
