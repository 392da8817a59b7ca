package app.view;

import app.functions.TwoArgFunction;

/**
 * Called with the view and each touch event.
 */
public interface TouchCallback extends TwoArgFunction {
}
