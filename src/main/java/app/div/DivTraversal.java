package app.div;

import b4.k0_2;

import java.util.Iterator;

import s4.l_2;

/**
 * A walk over the div tree under root. filter drops a div with its subtree, onComplete runs after a
 * container's children, and no container deeper than maxDepth opens.
 */
public final class DivTraversal implements Iterable, t4.a_2 {
    public final k0_2 root;
    public final l_2 filter;
    public final l_2 onComplete;
    public final int maxDepth;

    public DivTraversal(k0_2 root, l_2 filter, l_2 onComplete, int maxDepth) {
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
