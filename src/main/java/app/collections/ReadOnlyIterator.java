/*
 * Forwards hasNext and next to a wrapped iterator; remove keeps Iterator's default, which throws.
 */
package app.collections;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A read-only iterator over another.
 */
public final class ReadOnlyIterator implements Iterator, KMappedMarker {
    public final Iterator source;

    public ReadOnlyIterator(Iterator source) {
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
