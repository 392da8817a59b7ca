package app.model;

import java.util.List;

/**
 * A container div; its children are the list items.
 */
public final class w_2 extends Div {
    public final Data data;

    public w_2(List items) {
        this.data = new Data(items);
    }

    public static final class Data {
        public final List items;

        public Data(List items) {
            this.items = items;
        }
    }
}
