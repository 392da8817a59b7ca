/*
 * Keeps the adapter's list of visible items in step with each visibility value passed to invoke.
 * The map from item value to its last visibility shows whether anything really changed, and the
 * list stays ordered by item index.
 */
package app.callbacks;

import app.collections.IndexedItem;
import app.model.Visibility;
import app.ui.DivVisibilityAdapter;

import kotlin.jvm.functions.Function1;

/**
 * Kind 7 applies a new visibility of item to the adapter: a shown item goes back among the visible
 * ones at its place, a hidden one leaves them.
 */
public final class SelectorCallback implements Function1 {
    public final int kind;
    public final DivVisibilityAdapter adapter;
    public final IndexedItem item;

    public SelectorCallback(int kind, DivVisibilityAdapter adapter, IndexedItem item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public Object invoke(Object visibility) {
        // Only GONE counts as hidden, so INVISIBLE keeps the item in the list.
        boolean visible = visibility != Visibility.GONE;
        Boolean wasVisible = (Boolean) adapter.visibilityMap.get(item.value);
        adapter.visibilityMap.put(item.value, visible);
        // A missing map entry counts as not visible, so the first visible value inserts the item,
        // and a repeated value changes nothing.
        if (visible && !Boolean.TRUE.equals(wasVisible)) {
            int position = 0;
            // Finds the first item whose index is not smaller; for indexes 1, 4, 7 and item 5 this
            // stops at position 2.
            while (position < adapter.visibleItems.size()
                    && ((IndexedItem) adapter.visibleItems.get(position)).index < item.index) {
                position++;
            }
            adapter.visibleItems.add(position, item);
        } else if (!visible && Boolean.TRUE.equals(wasVisible)) {
            for (int position = 0; position < adapter.visibleItems.size(); position++) {
                if (((IndexedItem) adapter.visibleItems.get(position)).index == item.index) {
                    adapter.visibleItems.remove(position);
                    break;
                }
            }
        }
        return null;
    }
}
