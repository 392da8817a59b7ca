package app.layout;

import android.view.ViewGroup;

import app.reflect.FallbackValue;
import app.reflect.Property;

/**
 * Layout params with a column and a row span; a span below 1 falls back to 1.
 */
public class SpanLayoutParams extends ViewGroup.LayoutParams {
    public static final Property[] PROPERTIES = {new Property("columnSpan"), new Property("rowSpan")};
    public final FallbackValue columnSpanProperty = new FallbackValue(1, 1);
    public final FallbackValue rowSpanProperty = new FallbackValue(1, 1);

    public SpanLayoutParams(int width, int height) {
        super(width, height);
    }

    public final int getColumnSpan() {
        return ((Number) columnSpanProperty.value).intValue();
    }

    public final int getRowSpan() {
        return ((Number) rowSpanProperty.value).intValue();
    }
}
