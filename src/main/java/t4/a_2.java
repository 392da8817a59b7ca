package t4;

/**
 * Marker for read-only iterables and iterators.
 */
public interface a_2 {
}
