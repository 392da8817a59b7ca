/*
 * Walks an IndexedContainer upward from index 0 and asks the container for its size at each step.
 */
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates an IndexedContainer by index.
 */
public final class IndexedContainerIterator implements Iterator {
    public final IndexedContainer container;
    public int index;

    public IndexedContainerIterator(IndexedContainer container) {
        this.container = container;
    }

    @Override
    public boolean hasNext() {
        return index < container.size();
    }

    @Override
    public Object next() {
        // Past the end this throws NoSuchElementException instead of an array bounds error.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return container.get(index++);
    }
}
