/*
 * Context passed to an expression when it is evaluated or observed.
 */
package app.expressions;

public interface ExpressionResolver {
}
