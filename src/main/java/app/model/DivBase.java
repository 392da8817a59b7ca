/*
 * Exposes a div's visibility and its spans as expressions.
 */
package app.model;

import app.expressions.Expression;

public interface DivBase {
    Expression getVisibility();

    Expression getColumnSpan();

    Expression getRowSpan();
}
