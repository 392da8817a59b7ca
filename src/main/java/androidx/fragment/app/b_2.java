package androidx.fragment.app;

/**
 * Thrown for a value that no branch handles.
 */
public class b_2 extends RuntimeException {
}
