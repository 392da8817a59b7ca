package u;

import i.m_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates an m_2 by index.
 */
public final class c0_2 implements Iterator {
    public final m_2 container;
    public int index;

    public c0_2(m_2 container) {
        this.container = container;
    }

    @Override
    public boolean hasNext() {
        return index < container.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return container.get(index++);
    }
}
