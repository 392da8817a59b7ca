/*
 * A view that supplies the resolver used to evaluate its expressions.
 */
package app.view;

import app.expressions.ExpressionResolver;

public interface Div2View {
    ExpressionResolver getExpressionResolver();
}
