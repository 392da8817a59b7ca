package app.ui;

/**
 * Base of the gradients.
 */
public abstract class Gradient {
}
