/*
 * Raises the arithmetic error used when an index counter overflows.
 */
package app.indexing;

public abstract class IndexErrors {
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
