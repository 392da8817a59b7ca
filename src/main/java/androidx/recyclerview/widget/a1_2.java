package androidx.recyclerview.widget;

/**
 * Base of the list adapters.
 */
public abstract class a1_2 {
}
