package app.div;

import app.model.Div;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A walk over the div tree under root. filter drops a div with its subtree, onComplete runs after a
 * container's children, and no container deeper than maxDepth opens.
 */
public final class DivTraversal implements Iterable, KMappedMarker {
    public final Div root;
    public final Function1 filter;
    public final Function1 onComplete;
    public final int maxDepth;

    public DivTraversal(Div root, Function1 filter, Function1 onComplete, int maxDepth) {
        this.root = root;
        this.filter = filter;
        this.onComplete = onComplete;
        this.maxDepth = maxDepth;
    }

    @Override
    public Iterator iterator() {
        return new DivTreeIterator(this, root);
    }
}
