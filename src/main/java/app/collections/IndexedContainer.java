/*
 * Wraps a fixed array; size and get read it directly, with Java's own bounds checks.
 */
package app.collections;

/**
 * A plain indexed container.
 */
public class IndexedContainer {
    public final Object[] items;

    public IndexedContainer(Object... items) {
        this.items = items;
    }

    public int size() {
        return items.length;
    }

    public Object get(int index) {
        return items[index];
    }
}
