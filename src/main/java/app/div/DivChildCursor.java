/*
 * Walks one container div for the tree iterator. The first nextDiv call yields the div itself,
 * later calls yield its direct children in order, and once the children run out each call invokes
 * onComplete and returns null. The child list is built on first need from the div's concrete model
 * type and kept in pending, with index marking the next child to hand out. When the filter rejects
 * the div, nextDiv returns null without setting started, so neither the children nor onComplete
 * are reached.
 */
package app.div;

import app.model.ContainerItem;
import app.model.Div;
import app.model.DivState;
import app.model.StateDiv;
import app.model.a0_2;
import app.model.b0;
import app.model.c0_2;
import app.model.d0_2;
import app.model.e0_2;
import app.model.f0_2;
import app.model.h0_2;
import app.model.i0_2;
import app.model.j0_2;
import app.model.u_2;
import app.model.v_2;
import app.model.w_2;
import app.model.x_2;
import app.model.y_2;
import app.model.z;
import app.ui.DivItems;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class DivChildCursor implements DivCursor {
    public boolean started;
    public List pending;
    public int index;
    public final Div div;
    public final Function1 filter;
    public final Function1 onComplete;

    public DivChildCursor(Div div, Function1 filter, Function1 onComplete) {
        app.lang.Checks.checkParameter(div, "div");
        this.div = div;
        this.filter = filter;
        this.onComplete = onComplete;
    }

    @Override
    public final Div nextDiv() {
        List children;
        if (!this.started) {
            Function1 filter = this.filter;
            if (filter != null && !((Boolean) filter.invoke(this.div)).booleanValue()) {
                return null;
            }
            this.started = true;
            return this.div;
        }
        if (this.pending == null) {
            Div parent = this.div;
            // These model types have no child divs, so the cursor ends right after returning the
            // div itself.
            if ((parent instanceof i0_2) || (parent instanceof z) || (parent instanceof x_2) || (parent instanceof e0_2) || (parent instanceof a0_2) || (parent instanceof f0_2) || (parent instanceof b0) || (parent instanceof v_2) || (parent instanceof d0_2) || (parent instanceof j0_2)) {
                children = EmptyList.INSTANCE;
            } else if (parent instanceof u_2) {
                children = DivItems.itemsOf(((u_2) parent).data);
            } else if (parent instanceof y_2) {
                children = ((y_2) parent).data.items;
            } else if (parent instanceof w_2) {
                children = ((w_2) parent).data.items;
            } else if (parent instanceof c0_2) {
                children = ((c0_2) parent).data.items;
            } else if (parent instanceof h0_2) {
                // Container items wrap their divs; only the wrapped divs are visited.
                List<ContainerItem> items = ((h0_2) parent).data.items;
                ArrayList itemDivs = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (ContainerItem item : items) {
                    itemDivs.add(item.div);
                }
                children = itemDivs;
            } else if (parent instanceof StateDiv) {
                List<DivState> states = ((StateDiv) parent).data.states;
                children = new ArrayList();
                // States without a div are skipped, so a state div may yield fewer children than
                // it has states.
                for (DivState state : states) {
                    Div stateDiv = state.div;
                    if (stateDiv != null) {
                        children.add(stateDiv);
                    }
                }
            } else {
                // Any other Div subtype fails here rather than being treated as a leaf.
                throw new NoWhenBranchMatchedException();
            }
            this.pending = children;
        }
        List pending = this.pending;
        // index only grows, so each child is returned once.
        if (this.index < pending.size()) {
            int position = this.index;
            this.index = position + 1;
            return (Div) pending.get(position);
        }
        // Runs on every call after the last child, not only the first, since nothing records that
        // completion already happened.
        Function1 onComplete = this.onComplete;
        if (onComplete != null) {
            onComplete.invoke(this.div);
        }
        return null;
    }

    @Override
    public final Div getDiv() {
        return this.div;
    }
}
