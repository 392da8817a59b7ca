package h4;

import java.util.Collections;
import java.util.List;

public abstract class n_2 {
    public static final List b = Collections.emptyList();
}
