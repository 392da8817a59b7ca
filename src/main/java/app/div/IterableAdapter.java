/*
 * Wraps one of three source kinds as an Iterable; kind decides how iterator builds a new iterator
 * on each call.
 */
package app.div;

import app.collections.IndexedContainer;
import app.collections.IndexedContainerIterator;
import app.collections.IterableSequence;
import app.collections.IteratorSupplier;
import app.collections.ReadOnlyIterator;
import app.functions.NoArgFunction;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class IterableAdapter implements Iterable, KMappedMarker {
    /**
     * Set only by the constructors: 0 wraps an IndexedContainer, 1 an IteratorSupplier, 2 an IterableSequence.
     */
    public final int kind;
    public final Object source;

    public IterableAdapter(IndexedContainer source) {
        this.kind = 0;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new IndexedContainerIterator((IndexedContainer) this.source);
            case 1:
                // The supplier is invoked on every iterator call, so each loop gets a new iterator
                // wrapped in ReadOnlyIterator.
                return new ReadOnlyIterator((Iterator) ((NoArgFunction) this.source).invoke());
            default:
                // Kind 2: the IterableSequence is used as a Kotlin Sequence and supplies its own
                // iterator.
                return ((Sequence) this.source).iterator();
        }
    }

    public IterableAdapter(IteratorSupplier source) {
        this.kind = 1;
        this.source = source;
    }

    public IterableAdapter(IterableSequence source) {
        this.kind = 2;
        this.source = source;
    }
}
