package v0;

public abstract class a_2 {
    /**
     * The last index of the deque.
     */
    public static int n1(h4.h_2 deque) {
        return deque.d - 1;
    }

    public static String Y0(Object expected, String message, Object actual) {
        String prefix = message != null && !message.isEmpty() ? message + " " : "";
        return prefix + "expected:<" + expected + "> but was:<" + actual + ">";
    }
}
