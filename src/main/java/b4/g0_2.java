package b4;

import java.util.List;

/**
 * A container div; its states are the list t of re, each with a div or none.
 */
public final class g0_2 extends k0_2 {
    public final Data b;

    public g0_2(List t) {
        this.b = new Data(t);
    }

    public static final class Data {
        public final List t;

        public Data(List t) {
            this.t = t;
        }
    }
}
