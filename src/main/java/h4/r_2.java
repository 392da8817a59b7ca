package h4;

import java.util.Iterator;

/**
 * A read-only iterator over another.
 */
public final class r_2 implements Iterator, t4.a_2 {
    public final Iterator source;

    public r_2(Iterator source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }
}
