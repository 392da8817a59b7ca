package app.model;

/**
 * A state of a container, holding its div or null.
 */
public final class DivState {
    public final Div div;

    public DivState(Div div) {
        this.div = div;
    }
}
