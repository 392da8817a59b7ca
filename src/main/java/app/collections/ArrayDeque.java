package app.collections;

/**
 * Array deque: elements in elementData from index head on, size of them.
 */
public final class ArrayDeque {
    public Object[] elementData = new Object[8];
    public int head;
    public int size;

    public void addLast(Object element) {
        if (size == elementData.length) {
            Object[] grown = new Object[elementData.length * 2];
            for (int i = 0; i < size; i++) {
                grown[i] = elementData[positiveMod(head + i)];
            }
            elementData = grown;
            head = 0;
        }
        elementData[positiveMod(head + size)] = element;
        size++;
    }

    /**
     * Wraps an index past the end of elementData back to its start.
     */
    public int positiveMod(int index) {
        return index >= elementData.length ? index - elementData.length : index;
    }

    public Object removeLast() {
        if (size == 0) {
            throw new java.util.NoSuchElementException("ArrayDeque is empty.");
        }
        int last = positiveMod(head + size - 1);
        Object element = elementData[last];
        elementData[last] = null;
        size--;
        return element;
    }

    public boolean isEmpty() {
        return size == 0;
    }
}
