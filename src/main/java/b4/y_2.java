package b4;

import java.util.List;

/**
 * A container div; its children are the list t.
 */
public final class y_2 extends k0_2 {
    public final Data b;

    public y_2(List t) {
        this.b = new Data(t);
    }

    public static final class Data {
        public final List t;

        public Data(List t) {
            this.t = t;
        }
    }
}
