package app.collections;

import java.util.AbstractList;

/**
 * A read-only list whose size is getSize().
 */
public abstract class SizedList extends AbstractList {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
