package app.patch;

/**
 * Handed in by the library's caller.
 */
public interface DivPatchCache {
}
