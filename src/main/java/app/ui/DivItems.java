package app.ui;

import app.model.u_2;

import java.util.Collections;
import java.util.List;

public abstract class DivItems {
    /**
     * The item list of the data, or an empty list when it has none.
     */
    public static List itemsOf(u_2.Data data) {
        return data.items == null ? Collections.emptyList() : data.items;
    }
}
