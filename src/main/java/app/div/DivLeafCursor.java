/*
 * Cursor for a div that is not walked into: the first nextDiv call returns the div, and every
 * later call returns null, as tracked by visited.
 */
package app.div;

import app.model.Div;

public final class DivLeafCursor implements DivCursor {
    public boolean visited;
    public final Div div;

    public DivLeafCursor(Div div) {
        app.lang.Checks.checkParameter(div, "div");
        this.div = div;
    }

    @Override
    public final Div nextDiv() {
        if (this.visited) {
            return null;
        }
        this.visited = true;
        return this.div;
    }

    @Override
    public final Div getDiv() {
        return this.div;
    }
}
