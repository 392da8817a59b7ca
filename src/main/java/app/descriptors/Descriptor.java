package app.descriptors;

/**
 * Handed in by the library's caller.
 */
public interface Descriptor {
}
