package app.div;

import h4.r_2;

import i.m_2;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

import u.c0_2;

import y.w_2;

public final class IterableAdapter implements Iterable, KMappedMarker {
    /**
     * Set only by the constructors: 0 wraps m_2, 1 a w_2 supplier, 2 an a5.c_2.
     */
    public final int kind;
    public final Object source;

    public IterableAdapter(m_2 source) {
        this.kind = 0;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new c0_2((m_2) this.source);
            case 1:
                // The source is invoked on each call, so every iteration gets a fresh iterator.
                return new r_2((Iterator) ((app.functions.NoArgFunction) this.source).invoke());
            default:
                return ((Sequence) this.source).iterator();
        }
    }

    public IterableAdapter(w_2 source) {
        this.kind = 1;
        this.source = source;
    }

    public IterableAdapter(a5.c_2 source) {
        this.kind = 2;
        this.source = source;
    }
}
