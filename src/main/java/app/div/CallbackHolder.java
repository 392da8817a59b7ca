package app.div;

public abstract class CallbackHolder {

    /**
     * Starts as null; nothing in this class assigns it.
     */
    public s4.a_2 callback;
}
