package app.layout;

import android.view.ViewGroup;

import androidx.appcompat.widget.a0_2;

import app.reflect.Property;

/**
 * Layout params with a column and a row span; a span below 1 falls back to 1.
 */
public class SpanLayoutParams extends ViewGroup.LayoutParams {
    public static final Property[] PROPERTIES = {new Property("columnSpan"), new Property("rowSpan")};
    public final a0_2 columnSpanProperty = new a0_2(1, 1);
    public final a0_2 rowSpanProperty = new a0_2(1, 1);

    public SpanLayoutParams(int width, int height) {
        super(width, height);
    }

    public final int getColumnSpan() {
        return ((Number) columnSpanProperty.b).intValue();
    }

    public final int getRowSpan() {
        return ((Number) rowSpanProperty.b).intValue();
    }
}
