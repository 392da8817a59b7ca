/*
 * Holds one mutable no-argument callback for subclasses to set and call.
 */
package app.div;

import app.functions.NoArgFunction;

public abstract class CallbackHolder {

    public NoArgFunction callback;
}
