package app.view;

/**
 * Handed in by the library's caller.
 */
public interface PlaceholderLoader {
}
