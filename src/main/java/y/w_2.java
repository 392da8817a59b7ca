package y;

import app.functions.NoArgFunction;

/**
 * Hands out a fresh iterator over its source on every call.
 */
public final class w_2 implements NoArgFunction {
    public final Iterable source;

    public w_2(Iterable source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return source.iterator();
    }
}
