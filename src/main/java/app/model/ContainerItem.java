package app.model;

/**
 * An item of a container, holding its div.
 */
public final class ContainerItem {
    public final Div div;

    public ContainerItem(Div div) {
        this.div = div;
    }
}
