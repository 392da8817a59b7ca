package u1;

public abstract class a_2 {
    /**
     * The ordinal of a 1-based state.
     */
    public static int a(int state) {
        return state - 1;
    }
}
