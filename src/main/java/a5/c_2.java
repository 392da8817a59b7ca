package a5;

import java.util.Iterator;

/**
 * A sequence over an iterable.
 */
public final class c_2 implements kotlin.sequences.Sequence {
    public final Iterable source;

    public c_2(Iterable source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return source.iterator();
    }
}
