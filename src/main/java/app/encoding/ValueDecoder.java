package app.encoding;

/**
 * Handed in by the library's caller.
 */
public interface ValueDecoder {
}
