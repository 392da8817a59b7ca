package z4;

import java.util.Iterator;

/**
 * A sequence.
 */
public interface f_2 {
    Iterator iterator();
}
