/*
 * Size given directly as a float value. Equality uses Float.compare, so NaN equals NaN while 0.0f
 * and -0.0f differ. hashCode uses floatToIntBits, which agrees with that equality.
 */
package app.ui;

public final class FixedSize extends SizeValue {
    public final float valuePx;

    public FixedSize(float value) {
        valuePx = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FixedSize)) {
            return false;
        }
        return Float.compare(valuePx, ((FixedSize) other).valuePx) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(valuePx);
    }

    @Override
    public final String toString() {
        return "Fixed(valuePx=" + valuePx + ')';
    }
}
