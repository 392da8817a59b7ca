package app.model;

import java.util.List;

/**
 * A container div; its items are the list items of ContainerItem, each holding its div.
 */
public final class h0_2 extends Div {
    public final Data data;

    public h0_2(List items) {
        this.data = new Data(items);
    }

    public static final class Data {
        public final List items;

        public Data(List items) {
            this.items = items;
        }
    }
}
