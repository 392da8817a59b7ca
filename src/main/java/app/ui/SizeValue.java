package app.ui;

/**
 * Base of the size values.
 */
public abstract class SizeValue {
}
