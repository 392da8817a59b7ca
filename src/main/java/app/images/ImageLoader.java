package app.images;

/**
 * Handed in by the library's caller.
 */
public interface ImageLoader {
}
