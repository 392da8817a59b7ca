/*
 * Maps an animation fraction to an output by linear interpolation in a table of evenly spaced
 * samples. Inputs at or below 0 return 0, and inputs at or above 1 return 1. Both constructor
 * branches compute the same fields, and both getInterpolation branches compute the same curve; the
 * default branch also runs a parameter check on the table.
 */
package app.animation;

import android.view.animation.Interpolator;

/** Interpolates linearly between evenly spaced sample values. */
public abstract class LookupInterpolator implements Interpolator {
    public final int mode;
    public final float[] values;
    public final float step;

    public LookupInterpolator(int mode, float[] array) {
        this.mode = mode;
        if (mode != 1) {
            this.values = array;
            // Spacing of the samples on the 0..1 axis: five samples give 0.25.
            this.step = 1f / (array.length - 1);
            return;
        }
        this.values = array;
        this.step = 1f / (array.length - 1);
    }

    @Override
    public final float getInterpolation(float f) {
        int mode = this.mode;
        float step = this.step;
        float[] values = this.values;
        switch (mode) {
            case 0:
                if (!(f >= 1f)) {
                    if (!(f <= 0f)) {
                        // Clamped to length - 2 so that min + 1 stays in range when float rounding
                        // puts the product at length - 1.
                        int min = Math.min((int) ((values.length - 1) * f), values.length - 2);
                        float start = values[min];
                        // With five samples and f = 0.6: min = 2, that sample sits at 0.5, and the
                        // weight is (0.6 - 0.5) / 0.25 = 0.4 toward values[3].
                        return ((values[min + 1] - start) * ((f - (min * step)) / step)) + start;
                    }
                    return 0f;
                }
                return 1f;
            default:
                if (f <= 0f) {
                    return 0f;
                }
                if (f >= 1f) {
                    return 1f;
                }
                app.lang.Checks.checkParameter(values, "<this>");
                int index = (int) ((values.length - 1) * f);
                int lastIndex = values.length - 2;
                if (index > lastIndex) {
                    index = lastIndex;
                }
                float offset = index * step;
                float start = values[index];
                return ((values[index + 1] - start) * ((f - offset) / step)) + start;
        }
    }
}
