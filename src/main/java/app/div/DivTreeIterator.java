/*
 * Visits a div tree depth first, each node before its descendants, using a stack of cursors whose
 * top cursor supplies the next div. A cursor that runs out is popped, and its parent cursor
 * resumes. The owner's filter, onComplete and maxDepth apply at every level. hasNext computes one
 * value ahead and caches it in next, while state records whether that value is ready, already
 * taken or exhausted.
 */
package app.div;

import app.model.Div;

import app.collections.ArrayDeque;
import app.collections.CollectionUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class DivTreeIterator implements Iterator, KMappedMarker {
    public Object next;
    public final ArrayDeque stack;
    // 1: value ready, 2: needs computing, 3: exhausted, 4: computing
    public int state;
    public final DivTraversal owner;

    public DivTreeIterator(DivTraversal traversal, Div root) {
        app.lang.Checks.checkParameter(root, "root");
        this.owner = traversal;
        this.state = 2;
        ArrayDeque cursors = new ArrayDeque();
        cursors.addLast(DivKinds.isContainer(root) ? new DivChildCursor(root, traversal.filter, traversal.onComplete) : new DivLeafCursor(root));
        this.stack = cursors;
    }

    public final Div findNext() {
        Object top;
        if (this.stack.isEmpty()) {
            top = null;
        } else {
            // Peeks at the top cursor: the deque is a ring buffer, so the last index is offset by
            // head and wrapped.
            top = this.stack.elementData[this.stack.positiveMod(CollectionUtils.getLastIndex(this.stack) + this.stack.head)];
        }
        DivCursor divCursor = (DivCursor) top;
        if (divCursor == null) {
            return null;
        }
        Div nextDiv = divCursor.nextDiv();
        if (nextDiv == null) {
            this.stack.removeLast();
            // Recurses once for each finished cursor until one yields a div or the stack is empty.
            return findNext();
        }
        // A cursor's own div is returned as is. A container child gets its own cursor first.
        if (app.lang.Checks.areEqual(nextDiv, divCursor.getDiv()) || !DivKinds.isContainer(nextDiv)) {
            return nextDiv;
        }
        DivTraversal traversal = this.owner;
        // Once the stack holds maxDepth cursors, a container child is returned without a cursor of
        // its own, so its children are not visited.
        if (this.stack.size >= traversal.maxDepth) {
            return nextDiv;
        }
        this.stack.addLast(DivKinds.isContainer(nextDiv) ? new DivChildCursor(nextDiv, traversal.filter, traversal.onComplete) : new DivLeafCursor(nextDiv));
        return findNext();
    }

    public final boolean hasNextNode() {
        // State 4 means findNext is running, so a nested call made while it runs fails.
        if (this.state == 4) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int ordinal = IteratorState.ordinal(this.state);
        boolean hasNext = true;
        if (ordinal == 0) {
            return true;
        }
        if (ordinal == 2) {
            return false;
        }
        this.state = 4;
        Div found = findNext();
        if (found != null) {
            this.next = found;
            this.state = 1;
        } else {
            this.state = 3;
        }
        if (this.state != 1) {
            hasNext = false;
        }
        return hasNext;
    }

    public final Object nextNode() {
        if (!hasNextNode()) {
            throw new NoSuchElementException();
        }
        // Marks the cached value as taken so that the next hasNext call computes a fresh one.
        this.state = 2;
        return this.next;
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasNext() {
        return hasNextNode();
    }

    @Override
    public final Object next() {
        return nextNode();
    }

    @Override
    public final void remove() {
        throwReadOnly();
    }
}
