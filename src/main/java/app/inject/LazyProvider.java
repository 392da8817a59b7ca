package app.inject;

/**
 * Handed in by the library's caller.
 */
public interface LazyProvider {
}
