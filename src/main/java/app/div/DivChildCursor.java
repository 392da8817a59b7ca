package app.div;

import b4.a0_2;
import b4.b0;
import b4.c0_2;
import b4.cf;
import b4.d0_2;
import b4.e0_2;
import b4.f0_2;
import b4.g0_2;
import b4.h0_2;
import b4.i0_2;
import b4.j0_2;
import b4.k0_2;
import b4.re;
import b4.u_2;
import b4.v_2;
import b4.w_2;
import b4.x_2;
import b4.y_2;
import b4.z;

import app.ui.g3_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

/**
 * Yields the div itself first, then its direct children in order, then runs onComplete.
 */
public final class DivChildCursor implements DivCursor {
    public boolean started;
    public List pending;
    public int index;
    public final k0_2 div;
    public final Function1 filter;
    public final Function1 onComplete;

    public DivChildCursor(k0_2 div, Function1 filter, Function1 onComplete) {
        app.lang.Checks.checkParameter(div, "div");
        this.div = div;
        this.filter = filter;
        this.onComplete = onComplete;
    }

    @Override
    public final k0_2 nextDiv() {
        List children;
        if (!this.started) {
            Function1 filter = this.filter;
            // A rejected div yields nothing and is never marked started, so its children are never
            // listed.
            if (filter != null && !((Boolean) filter.invoke(this.div)).booleanValue()) {
                return null;
            }
            this.started = true;
            return this.div;
        }
        // Children are listed on the first call after the div itself and kept for later calls.
        if (this.pending == null) {
            k0_2 parent = this.div;
            // These div kinds have no children.
            if ((parent instanceof i0_2) || (parent instanceof z) || (parent instanceof x_2) || (parent instanceof e0_2) || (parent instanceof a0_2) || (parent instanceof f0_2) || (parent instanceof b0) || (parent instanceof v_2) || (parent instanceof d0_2) || (parent instanceof j0_2)) {
                children = EmptyList.INSTANCE;
            } else if (parent instanceof u_2) {
                children = g3_2.N(((u_2) parent).b);
            } else if (parent instanceof y_2) {
                children = ((y_2) parent).b.t;
            } else if (parent instanceof w_2) {
                children = ((w_2) parent).b.r;
            } else if (parent instanceof c0_2) {
                children = ((c0_2) parent).b.p;
            } else if (parent instanceof h0_2) {
                List<cf> items = ((h0_2) parent).b.o;
                ArrayList itemDivs = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (cf item : items) {
                    itemDivs.add(item.a);
                }
                children = itemDivs;
            } else if (parent instanceof g0_2) {
                List<re> states = ((g0_2) parent).b.t;
                children = new ArrayList();
                // States without a div are skipped.
                for (re state : states) {
                    k0_2 stateDiv = state.c;
                    if (stateDiv != null) {
                        children.add(stateDiv);
                    }
                }
            } else {
                // Any other div kind throws.
                throw new NoWhenBranchMatchedException();
            }
            this.pending = children;
        }
        List pending = this.pending;
        if (this.index < pending.size()) {
            int position = this.index;
            this.index = position + 1;
            return (k0_2) pending.get(position);
        }
        // This runs on every call after the children run out. DivTreeIterator pops the cursor on
        // the first null, so it runs once there.
        Function1 onComplete = this.onComplete;
        if (onComplete != null) {
            onComplete.invoke(this.div);
        }
        return null;
    }

    @Override
    public final k0_2 getDiv() {
        return this.div;
    }
}
