package app.ui;

/**
 * Handed in by the library's caller.
 */
public interface BaseBinder {
}
