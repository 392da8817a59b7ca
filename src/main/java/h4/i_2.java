package h4;

import java.util.Collection;

public abstract class i_2 {
    /**
     * The size of a collection, or the given default for any other iterable.
     */
    public static int R2(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
