package androidx.appcompat.widget;

/**
 * A held value b with the fallback c that stands in for values it refuses.
 */
public final class a0_2 {
    public Object b;
    public final Object c;

    public a0_2(Object value, Object fallback) {
        this.b = value;
        this.c = fallback;
    }
}
