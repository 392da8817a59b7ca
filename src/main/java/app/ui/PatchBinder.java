/*
 * Holds the collaborators used when binding patched divs. The constructor passes each one to
 * Checks.checkParameter before storing it. The static applyLayoutSizes brings a view's column and
 * row spans in line with a div's span expressions. It runs the same steps for each axis: read the
 * view's layout params, evaluate the expression, clamp the result to int, and write only if it
 * changed.
 */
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
     * If the view's layout params are not SpanLayoutParams, that axis is left alone. An absent
     * expression means a span of 1. A changed span is stored, a value of 0 or less stores the
     * property's fallback instead, and a layout request follows.
     */
    public static void applyLayoutSizes(View view, ExpressionResolver resolver, DivBase div) {
        int rowSpanValue;
        int columnSpanValue;
        Expression columnSpan = div.getColumnSpan();
        SpanLayoutParams rowSpanParams = null;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // An instanceof test on null is false, so a view without layout params also skips both
        // axes.
        boolean hasSpanParams = lp instanceof SpanLayoutParams;
        SpanLayoutParams columnSpanParams;
        if (hasSpanParams) {
            columnSpanParams = (SpanLayoutParams) lp;
        } else {
            columnSpanParams = null;
        }
        if (columnSpanParams != null) {
            if (columnSpan != null) {
                // The expression result is cast to Number; a non-numeric result throws
                // ClassCastException here.
                Object evaluated = columnSpan.evaluate(resolver);
                long v = ((Number) evaluated).longValue();
                // Clamp the long value into the int range
                long a = v >> 31;
                // v >> 31 is 0 or -1 exactly when v fits in an int. Example: 3,000,000,000 shifts
                // to 1 and becomes Integer.MAX_VALUE, while -5 shifts to -1 and stays -5.
                if (a == 0 || a == -1) {
                    columnSpanValue = (int) v;
                } else if (v > 0) {
                    columnSpanValue = Integer.MAX_VALUE;
                } else {
                    columnSpanValue = Integer.MIN_VALUE;
                }
            } else {
                // With no columnSpan expression the span defaults to 1, so a span set earlier is
                // reset.
                columnSpanValue = 1;
            }
            // The value is written only on change, which avoids an extra layout request when the
            // span already matches.
            if (columnSpanParams.getColumnSpan() != columnSpanValue) {
                Property property = SpanLayoutParams.PROPERTIES[0];
                Number number = columnSpanValue;
                FallbackValue columnSpanProperty = columnSpanParams.columnSpanProperty;
                Checks.checkParameter(property, "property");
                Checks.checkParameter(number, "value");
                // A zero or negative span is not written; the fallback takes its place.
                columnSpanProperty.value = number.doubleValue() <= 0.0 ? (Number) columnSpanProperty.fallback : number;
                // Changing layout params alone does not relayout the view, so a new layout pass is
                // requested.
                view.requestLayout();
            }
        }
        Expression rowSpan = div.getRowSpan();

        // Layout params are read again rather than reused, so the row pass sees whatever the view
        // holds at that point.
        ViewGroup.LayoutParams rowLayoutParams = view.getLayoutParams();
        if (rowLayoutParams instanceof SpanLayoutParams) {
            rowSpanParams = (SpanLayoutParams) rowLayoutParams;
        }
        if (rowSpanParams != null) {
            if (rowSpan != null) {
                Object evaluated = rowSpan.evaluate(resolver);
                long v = ((Number) evaluated).longValue();
                // Same clamp as for the column span: results outside the int range saturate at
                // Integer.MAX_VALUE or Integer.MIN_VALUE.
                long a = v >> 31;
                if (a == 0 || a == -1) {
                    rowSpanValue = (int) v;
                } else if (v > 0) {
                    rowSpanValue = Integer.MAX_VALUE;
                } else {
                    rowSpanValue = Integer.MIN_VALUE;
                }
            } else {
                rowSpanValue = 1;
            }
            if (rowSpanParams.getRowSpan() != rowSpanValue) {
                Property property = SpanLayoutParams.PROPERTIES[1];
                Number number = rowSpanValue;
                FallbackValue rowSpanProperty = rowSpanParams.rowSpanProperty;
                Checks.checkParameter(property, "property");
                Checks.checkParameter(number, "value");
                rowSpanProperty.value = number.doubleValue() <= 0.0 ? (Number) rowSpanProperty.fallback : number;
                view.requestLayout();
            }
        }
    }
}
