package app.ui;

import android.view.View;
import android.view.ViewGroup;

import app.expressions.Expression;
import app.expressions.ExpressionResolver;
import app.inject.LazyProvider;
import app.lang.Checks;
import app.layout.SpanLayoutParams;
import app.model.DivBase;
import app.patch.DivPatchCache;
import app.patch.DivPatchManager;
import app.reflect.FallbackValue;
import app.reflect.Property;

public final class PatchBinder {
    public final LazyProvider divBinder;
    public final BaseBinder baseBinder;
    public final DivPatchManager divPatchManager;
    public final DivPatchCache divPatchCache;

    public PatchBinder(BaseBinder baseBinder, DivPatchManager divPatchManager, DivPatchCache divPatchCache, LazyProvider divBinder) {
        Checks.checkParameter(baseBinder, "baseBinder");
        Checks.checkParameter(divPatchManager, "divPatchManager");
        Checks.checkParameter(divPatchCache, "divPatchCache");
        Checks.checkParameter(divBinder, "divBinder");
        this.baseBinder = baseBinder;
        this.divPatchManager = divPatchManager;
        this.divPatchCache = divPatchCache;
        this.divBinder = divBinder;
    }

    /**
     * Copies the div's column and row spans onto the view's span layout params. Views with other
     * params are left untouched, and a missing span expression means 1.
     */
    public static void applyLayoutSizes(View view, ExpressionResolver resolver, DivBase div) {
        int size;
        int size2;
        Expression width = div.getColumnSpan();
        SpanLayoutParams layoutParamsStub = null;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        boolean isFatorBasedLayout = lp instanceof SpanLayoutParams;
        SpanLayoutParams divLayoutParams;
        if (isFatorBasedLayout) {
            divLayoutParams = (SpanLayoutParams) lp;
        } else {
            divLayoutParams = null;
        }
        if (divLayoutParams != null) {
            if (width != null) {
                Object evaluated = width.evaluate(resolver);
                // A result that is not a Number fails this cast with ClassCastException.
                long v = ((Number) evaluated).longValue();
                // Clamp the long value into the int range
                long a = v >> 31;
                // v >> 31 is 0 or -1 exactly when v fits in an int. For example, 3,000,000,000 >>
                // 31 is 1, so it clamps to Integer.MAX_VALUE, and -5 >> 31 is -1, so -5 passes
                // through.
                if (a == 0 || a == -1) {
                    size2 = (int) v;
                } else if (v > 0) {
                    size2 = Integer.MAX_VALUE;
                } else {
                    size2 = Integer.MIN_VALUE;
                }
            } else {
                size2 = 1;
            }
            // Only a changed span is written, so an unchanged value skips requestLayout.
            if (divLayoutParams.getColumnSpan() != size2) {
                Property property = SpanLayoutParams.PROPERTIES[0];
                Number number = size2;
                FallbackValue columnSpanProperty = divLayoutParams.columnSpanProperty;
                Checks.checkParameter(property, "property");
                Checks.checkParameter(number, "value");
                // A zero or negative span is not written; the fallback takes its place.
                columnSpanProperty.value = number.doubleValue() <= 0.0 ? (Number) columnSpanProperty.fallback : number;
                view.requestLayout();
            }
        }
        Expression height = div.getRowSpan();

        ViewGroup.LayoutParams lpHeight = view.getLayoutParams();
        if (lpHeight instanceof SpanLayoutParams) {
            layoutParamsStub = (SpanLayoutParams) lpHeight;
        }
        if (layoutParamsStub != null) {
            if (height != null) {
                Object evaluated = height.evaluate(resolver);
                long v = ((Number) evaluated).longValue();
                // Same clamping as for the column span; keep the two branches in step.
                long a = v >> 31;
                if (a == 0 || a == -1) {
                    size = (int) v;
                } else if (v > 0) {
                    size = Integer.MAX_VALUE;
                } else {
                    size = Integer.MIN_VALUE;
                }
            } else {
                size = 1;
            }
            if (layoutParamsStub.getRowSpan() != size) {
                Property property = SpanLayoutParams.PROPERTIES[1];
                Number number = size;
                FallbackValue rowSpanProperty = layoutParamsStub.rowSpanProperty;
                Checks.checkParameter(property, "property");
                Checks.checkParameter(number, "value");
                rowSpanProperty.value = number.doubleValue() <= 0.0 ? (Number) rowSpanProperty.fallback : number;
                view.requestLayout();
            }
        }
    }
}
