/*
 * Adapts a list of div items so that only items whose visibility does not evaluate to GONE are
 * shown. The constructor keeps the given items, evaluates each one's visibility with the view's
 * expression resolver, and records the result per item in visibilityMap. Each visible item is
 * added to visibleItems together with its position, and visibleItemList exposes that list by
 * value. observeVisibility later registers one visibility subscription per item, each carrying
 * this adapter and the item's position. Those subscriptions are held through SubscriptionHolder,
 * and release closes them.
 */
package app.ui;

import app.callbacks.SelectorCallback;
import app.collections.CollectionUtils;
import app.collections.IndexedItem;
import app.collections.IndexedIterator;
import app.disposables.Disposable;
import app.functions.NoArgFunction;
import app.indexing.IndexErrors;
import app.lang.Checks;
import app.model.DivItem;
import app.model.Visibility;
import app.subscriptions.SubscriptionHolder;
import app.support.SelectorFunction;
import app.view.Div2View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class DivVisibilityAdapter extends AdapterBase implements SubscriptionHolder {
    public final Div2View div2View;
    /**
     * All items in input order, including GONE ones; both the constructor and observeVisibility
     * walk this list.
     */
    public final ArrayList items;
    public final ItemListAdapter visibleItemList;
    /**
     * Holds IndexedItem pairs whose index is the position in items, not in this list. Example: A
     * visible, B GONE, C visible gives [(0,A),(2,C)], and visibleItemList.get(1) returns C.
     */
    public final ArrayList visibleItems;
    /**
     * Keyed by the item object itself, so equal items share one entry and the last one written
     * wins; insertion order is kept.
     */
    public final LinkedHashMap visibilityMap = new LinkedHashMap();

    public DivVisibilityAdapter(List divs, Div2View div2View) {
        super();
        Checks.checkParameter(divs, "divs");
        Checks.checkParameter(div2View, "div2View");
        this.div2View = div2View;
        ArrayList copiedItems = CollectionUtils.toArrayList((Collection) divs);
        this.items = copiedItems;
        ArrayList visibleList = new ArrayList();
        this.visibleItems = visibleList;
        this.visibleItemList = new ItemListAdapter(visibleList);
        this.visibilityMap.clear();
        visibleList.clear();

        Iterator it = (Iterator) new SelectorFunction(13, copiedItems).invoke();
        Checks.checkParameter(it, "iterator");
        int index = 0;
        while (it.hasNext()) {
            // The next index is computed first; the index >= 0 test catches int wraparound after
            // Integer.MAX_VALUE items and routes it to IndexErrors.throwIndexOverflow.
            int nextIndex = index + 1;
            if (index >= 0) {
                IndexedItem indexedValue = new IndexedItem(index, it.next());
                // Only GONE hides an item; every other Visibility value counts as visible. It is
                // evaluated once, with the resolver's values at construction time.
                boolean visible = ((Visibility) ((DivItem) indexedValue.value).getBase().getVisibility().evaluate(div2View.getExpressionResolver())) != Visibility.GONE;

                visibilityMap.put(indexedValue.value, visible);
                if (visible) {
                    visibleItems.add(indexedValue);
                }
                index = nextIndex;
            } else {
                IndexErrors.throwIndexOverflow();
            }
        }
    }

    @Override
    public final void closeSubscriptions() {
        SubscriptionHolder.closeAll(this);
    }

    @Override
    public final void addSubscription(Disposable subscription) {
        SubscriptionHolder.addTo(this, subscription);
    }

    public final void observeVisibility() {
        ArrayList items = this.items;
        Checks.checkParameter(items, "<this>");
        NoArgFunction iteratorFactory = new SelectorFunction(13, items);
        // IndexedIterator pairs each element with its position, so each callback receives the
        // item's index in items.
        Iterator iterator = new IndexedIterator((Iterator) iteratorFactory.invoke());
        while (iterator.hasNext()) {
            IndexedItem indexedValue = (IndexedItem) iterator.next();
            SubscriptionHolder.addTo(this,
                    ((DivItem) indexedValue.value).getBase().getVisibility().observe(this.div2View.getExpressionResolver(), new SelectorCallback(7, this, indexedValue)));
        }
    }

    @Override
    public final void release() {
        // Only subscriptions are closed; items, visibleItems and visibilityMap keep their
        // contents.
        closeSubscriptions();
    }
}
