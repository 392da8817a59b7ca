package h4;

/**
 * Array deque: elements c, head index b, size d.
 */
public final class h_2 {
    public Object[] c = new Object[8];
    public int b;
    public int d;

    public void d(Object element) {
        if (d == c.length) {
            Object[] grown = new Object[c.length * 2];
            for (int i = 0; i < d; i++) {
                grown[i] = c[h(b + i)];
            }
            c = grown;
            b = 0;
        }
        c[h(b + d)] = element;
        d++;
    }

    /**
     * Wraps an index past the end of c back to its start.
     */
    public int h(int index) {
        return index >= c.length ? index - c.length : index;
    }

    public Object j() {
        if (d == 0) {
            throw new java.util.NoSuchElementException("ArrayDeque is empty.");
        }
        int last = h(b + d - 1);
        Object element = c[last];
        c[last] = null;
        d--;
        return element;
    }

    public boolean isEmpty() {
        return d == 0;
    }
}
