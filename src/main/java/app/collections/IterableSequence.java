/*
 * Adapts a Java Iterable to a Kotlin Sequence; each iteration asks the source for a new iterator.
 */
package app.collections;

import java.util.Iterator;

/**
 * A sequence over an iterable.
 */
public final class IterableSequence implements kotlin.sequences.Sequence {
    public final Iterable source;

    public IterableSequence(Iterable source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
