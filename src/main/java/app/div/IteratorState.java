package app.div;

public abstract class IteratorState {
    /**
     * The ordinal of a 1-based state.
     */
    public static int ordinal(int state) {
        return state - 1;
    }
}
