package app.ui;

import b4.u_2;

import java.util.Collections;
import java.util.List;

public abstract class g3_2 {
    /**
     * The item list of the data, or an empty list when it has none.
     */
    public static List N(u_2.Data data) {
        return data.items == null ? Collections.emptyList() : data.items;
    }
}
