/*
 * Sorts div kinds into those that hold children and those that do not.
 */
package app.div;

import app.model.Div;
import app.model.StateDiv;
import app.model.c0_2;
import app.model.h0_2;
import app.model.u_2;
import app.model.w_2;
import app.model.y_2;

public abstract class DivKinds {
    /**
     * True for the div kinds that hold children.
     */
    public static boolean isContainer(Div div) {
        // StateDiv counts as a container even when a state holds no div; every other kind returns
        // false.
        return div instanceof u_2 || div instanceof y_2 || div instanceof w_2 || div instanceof c0_2
                || div instanceof h0_2 || div instanceof StateDiv;
    }
}
