/*
 * Cursor over one div: getDiv returns that div, and nextDiv returns the next div to visit.
 */
package app.div;

import app.model.Div;

public interface DivCursor {
    Div getDiv();

    Div nextDiv();
}
