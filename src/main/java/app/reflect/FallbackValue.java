package app.reflect;

/**
 * A held value with the fallback that stands in for values it refuses.
 */
public final class FallbackValue {
    public Object value;
    public final Object fallback;

    public FallbackValue(Object value, Object fallback) {
        this.value = value;
        this.fallback = fallback;
    }
}
