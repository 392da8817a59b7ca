package app.model;

import java.util.List;

/**
 * A container div; its states are the list states of DivState, each with a div or none.
 */
public final class StateDiv extends Div {
    public final Data data;

    public StateDiv(List states) {
        this.data = new Data(states);
    }

    public static final class Data {
        public final List states;

        public Data(List states) {
            this.states = states;
        }
    }
}
