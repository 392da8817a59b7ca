package app.errors;

/**
 * Handed in by the library's caller.
 */
public interface ErrorCollectors {
}
