package app.ui;

/**
 * Base of the list adapters.
 */
public abstract class AdapterBase {
}
