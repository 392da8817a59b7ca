/*
 * Tests DivTraversal, which walks a div tree depth-first and yields each div before its children.
 * It takes an optional filter, a callback fired once a container's children are done, and a depth
 * limit. The file also tests DivTreeIterator's refusals, IterableAdapter over three kinds of
 * source, and ReleasableSubscriptions. Every traversal test walks the same tree, whose root has
 * six children.
 */
package app.div;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.collections.IndexedContainer;
import app.collections.IterableSequence;
import app.disposables.Disposable;
import app.model.ContainerItem;
import app.model.Div;
import app.model.DivState;
import app.model.StateDiv;
import app.model.c0_2;
import app.model.h0_2;
import app.model.i0_2;
import app.model.u_2;
import app.model.w_2;
import app.model.y_2;
import app.model.z;

import static org.junit.Assert.*;

/**
 * The div tree walk, IterableAdapter and ReleasableSubscriptions.
 */
public class DivLibraryTest {
    private final Div a = new i0_2(), b = new z(), c = new i0_2(), d = new z(), e = new i0_2(), f = new z();
    private final w_2 row = new w_2(Arrays.asList(b, c));
    private final h0_2 items = new h0_2(Arrays.asList(new ContainerItem(d)));
    /**
     * The second DivState holds null and adds nothing, so the walk goes states, e, then straight
     * on to empty.
     */
    private final StateDiv states = new StateDiv(Arrays.asList(new DivState(e), new DivState(null)));
    /**
     * Built with null, empty yields no children but still reaches the callback in done.
     */
    private final u_2 empty = new u_2(null);
    private final c0_2 box = new c0_2(Arrays.asList(f));
    private final y_2 root = new y_2(Arrays.asList(a, row, items, states, empty, box));

    private static List<Object> walk(DivTraversal traversal) {
        List<Object> seen = new ArrayList<>();
        for (Object div : traversal) {
            seen.add(div);
        }
        return seen;
    }

    @Test
    public void walksEachDivBeforeItsChildrenDepthFirst() {
        List<Object> done = new ArrayList<>();
        // The callback fires as each container finishes: row after c, items after d, and root
        // last, after box and f.
        List<Object> seen = walk(new DivTraversal(root, null, div -> done.add(div), Integer.MAX_VALUE));
        assertEquals(Arrays.asList(root, a, row, b, c, items, d, states, e, empty, box, f), seen);
        // a, b, c, d, e and f never reach the callback.
        assertEquals("each container once, after its children", Arrays.asList(row, items, states, empty, box, root), done);
    }

    @Test
    public void filterDropsASubtreeAndMaxDepthStopsTheDescent() {
        // Rejecting row drops it together with b and c, and the walk carries on at items.
        assertEquals(Arrays.asList(root, a, items, d, states, e, empty, box, f),
                walk(new DivTraversal(root, div -> div != row, null, Integer.MAX_VALUE)));
        // A depth limit of 1 lists the root's children but enters none of them, so b, c, d, e and
        // f are absent.
        assertEquals(Arrays.asList(root, a, row, items, states, empty, box),
                walk(new DivTraversal(root, null, null, 1)));
        // Starting at a yields a alone.
        assertEquals(Arrays.asList(a), walk(new DivTraversal(a, null, null, 5)));
    }

    @Test
    public void removeAndReentrantHasNextThrow() {
        DivTreeIterator it = new DivTreeIterator(new DivTraversal(root, null, null, 5), root);
        it.next();
        assertThrows(UnsupportedOperationException.class, it::remove);
        DivTreeIterator[] self = new DivTreeIterator[1];
        // The filter calls hasNext on the same iterator that is asking, so hasNext re-enters
        // itself and throws. The array lets the lambda reach an iterator built after it.
        DivTraversal reentrant = new DivTraversal(root, div -> self[0].hasNext(), null, 5);
        self[0] = new DivTreeIterator(reentrant, root);
        assertThrows(IllegalArgumentException.class, self[0]::hasNext);
    }

    @Test
    public void iterableAdapterIteratesEachSourceAndAsksTheSupplierAnew() {
        List<Object> out = new ArrayList<>();
        new IterableAdapter(new IndexedContainer("x", "y")).forEach(out::add);
        assertEquals(Arrays.asList("x", "y"), out);

        List<String> live = new ArrayList<>(Arrays.asList("p"));
        // The supplier is asked anew on each pass, so q, added after the first iterator was taken,
        // shows up in the later forEach.
        IterableAdapter supplied = new IterableAdapter(new app.collections.IteratorSupplier(live));
        assertTrue(supplied.iterator().hasNext());
        live.add("q");
        out.clear();
        supplied.forEach(out::add);
        assertEquals(Arrays.asList("p", "q"), out);

        out.clear();
        new IterableAdapter(new IterableSequence(Arrays.asList(1, 2, 3))).forEach(out::add);
        assertEquals(Arrays.asList(1, 2, 3), out);
    }

    @Test
    public void releaseClosesEverySubscriptionAndEmptiesTheList() {
        int[] closed = new int[1];
        Disposable counting = () -> closed[0]++;
        ReleasableSubscriptions subscriptions = new ReleasableSubscriptions();
        subscriptions.addSubscription(counting);
        // The same disposable added twice is kept twice and closed twice.
        subscriptions.addSubscription(counting);
        subscriptions.release();
        assertEquals(2, closed[0]);
        assertTrue(subscriptions.getSubscriptions().isEmpty());
    }
}
