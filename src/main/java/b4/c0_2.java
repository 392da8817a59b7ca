package b4;

import java.util.List;

/**
 * A container div; its children are the list p.
 */
public final class c0_2 extends k0_2 {
    public final Data b;

    public c0_2(List p) {
        this.b = new Data(p);
    }

    public static final class Data {
        public final List p;

        public Data(List p) {
            this.p = p;
        }
    }
}
