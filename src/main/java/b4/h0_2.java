package b4;

import java.util.List;

/**
 * A container div; its items are the list o of cf, each holding its div.
 */
public final class h0_2 extends k0_2 {
    public final Data b;

    public h0_2(List o) {
        this.b = new Data(o);
    }

    public static final class Data {
        public final List o;

        public Data(List o) {
            this.o = o;
        }
    }
}
