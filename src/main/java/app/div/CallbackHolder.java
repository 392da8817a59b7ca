package app.div;

public abstract class CallbackHolder {

    /**
     * Starts as null; nothing in this class assigns it.
     */
    public app.functions.NoArgFunction callback;
}
