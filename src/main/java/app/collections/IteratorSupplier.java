package app.collections;

import app.functions.NoArgFunction;

/**
 * Hands out a fresh iterator over its source on every call.
 */
public final class IteratorSupplier implements NoArgFunction {
    public final Iterable source;

    public IteratorSupplier(Iterable source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return source.iterator();
    }
}
