/*
 * Supplies a fresh iterator over the held list on each invoke, so the list can be walked more than
 * once.
 */
package app.support;

import app.functions.NoArgFunction;

import java.util.List;

/**
 * Kind 13 returns the iterator of its list.
 */
public final class SelectorFunction implements NoArgFunction {
    public final int kind;
    public final List list;

    public SelectorFunction(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Object invoke() {
        return list.iterator();
    }
}
