/*
 * Read-only list view over IndexedItem entries that returns only each entry's value. The list
 * passed in is held by reference, so later changes to it change this view's size and contents.
 */
package app.ui;

import app.collections.IndexedItem;
import app.collections.SizedList;

import java.util.ArrayList;
import java.util.List;

public final class ItemListAdapter extends SizedList {
    public final List items;

    public ItemListAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getSize() {
        return items.size();
    }

    @Override
    public final Object get(int position) {
        // Each entry is cast to IndexedItem, so every element of the backing list must be one.
        return ((IndexedItem) items.get(position)).value;
    }
}
