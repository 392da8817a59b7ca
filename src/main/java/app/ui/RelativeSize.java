/*
 * Size given as a RelativeValue. Two instances are equal only when they hold the same
 * RelativeValue reference, since equals compares with ==. The hash is the value's own hashCode.
 */
package app.ui;

import app.lang.Checks;
import app.model.RelativeValue;

public final class RelativeSize extends SizeValue {
    public final RelativeValue value;

    public RelativeSize(RelativeValue value) {
        super();
        Checks.checkParameter(value, "value");
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeSize)) {
            return false;
        }
        return this.value == ((RelativeSize) other).value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "Relative(value=" + value + ')';
    }
}
