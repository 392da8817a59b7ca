package app.div;

import b4.k0_2;

/**
 * Yields its single div once, then null on every later call.
 */
public final class DivLeafCursor implements DivCursor {
    public boolean visited;
    public final k0_2 div;

    public DivLeafCursor(k0_2 div) {
        app.lang.Checks.checkParameter(div, "div");
        this.div = div;
    }

    @Override
    public final k0_2 nextDiv() {
        if (this.visited) {
            return null;
        }
        this.visited = true;
        return this.div;
    }

    @Override
    public final k0_2 getDiv() {
        return this.div;
    }
}
