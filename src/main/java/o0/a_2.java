package o0;

import b4.c0_2;
import b4.g0_2;
import b4.h0_2;
import b4.k0_2;
import b4.u_2;
import b4.w_2;
import b4.y_2;

public abstract class a_2 {
    /**
     * True for the div kinds that hold children.
     */
    public static boolean H(k0_2 div) {
        return div instanceof u_2 || div instanceof y_2 || div instanceof w_2 || div instanceof c0_2
                || div instanceof h0_2 || div instanceof g0_2;
    }
}
