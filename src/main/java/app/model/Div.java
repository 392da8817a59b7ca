package app.model;

/**
 * Base of every div kind.
 */
public abstract class Div {
}
