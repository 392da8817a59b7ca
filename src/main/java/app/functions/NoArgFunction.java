/*
 * A callback that takes no arguments and returns one object.
 */
package app.functions;

public interface NoArgFunction {
    Object invoke();
}
