package app.collections;

import java.util.ArrayList;
import java.util.Collection;

public abstract class CollectionUtils {
    /**
     * The index of the deque's last element.
     */
    public static int getLastIndex(ArrayDeque deque) {
        return deque.size - 1;
    }

    public static ArrayList toArrayList(Collection items) {
        return new ArrayList(items);
    }
}
