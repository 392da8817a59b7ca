package app.collections;

import java.util.ArrayList;
import java.util.Collection;

public abstract class CollectionUtils {
    public static ArrayList toArrayList(Collection items) {
        return new ArrayList(items);
    }
}
