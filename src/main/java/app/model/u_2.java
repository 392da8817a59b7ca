package app.model;

import java.util.List;

/**
 * A container div; its children are its item list, which may be absent.
 */
public final class u_2 extends Div {
    public final Data data;

    public u_2(List items) {
        this.data = new Data(items);
    }

    public static final class Data {
        public final List items;

        public Data(List items) {
            this.items = items;
        }
    }
}
