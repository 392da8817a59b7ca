package b4;

import java.util.List;

/**
 * A container div; its children are the list r.
 */
public final class w_2 extends k0_2 {
    public final Data b;

    public w_2(List r) {
        this.b = new Data(r);
    }

    public static final class Data {
        public final List r;

        public Data(List r) {
            this.r = r;
        }
    }
}
