/*
 * Wraps another iterator and pairs each element with a counter that starts at 0.
 */
package app.collections;

import java.util.Iterator;

/**
 * Yields each element of the source with its index.
 */
public final class IndexedIterator implements Iterator {
    public final Iterator source;
    public int index;

    public IndexedIterator(Iterator source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        // The counter rises only here, so it matches the element's position.
        return new IndexedItem(index++, source.next());
    }
}
