/*
 * Value object for a radial gradient: two center coordinates, a radius, and a list of colors. Only
 * colors is passed to Checks.checkParameter by the constructor. equals compares centerX, centerY,
 * colors and radius through Checks.areEqual in that order and stops at the first mismatch.
 * hashCode combines the same four fields with multiplier 31.
 */
package app.ui;

import app.lang.Checks;

import java.util.List;

public final class RadialGradient extends Gradient {
    public final SizeValue centerX;
    public final SizeValue centerY;
    public final List colors;
    public final SizeValue radius;

    public RadialGradient(SizeValue centerX, SizeValue centerY, List colors, SizeValue radius) {
        super();
        Checks.checkParameter(colors, "colors");
        this.centerX = centerX;
        this.centerY = centerY;
        this.colors = colors;
        this.radius = radius;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadialGradient)) {
            return false;
        }
        RadialGradient radialGradient = (RadialGradient) other;
        if (!Checks.areEqual(centerX, radialGradient.centerX)) {
            equal = false;
        } else if (!Checks.areEqual(centerY, radialGradient.centerY)) {
            equal = false;
        } else if (!Checks.areEqual(colors, radialGradient.colors)) {
            equal = false;
        } else if (!Checks.areEqual(radius, radialGradient.radius)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Computed as ((centerX*31 + centerY)*31 + colors)*31 + radius with int wraparound.
        // Example: hashes 1, 2, 3, 4 give ((31+2)*31+3)*31+4 = 31810.
        return radius.hashCode() + ((colors.hashCode() + ((centerY.hashCode() + (centerX.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "RadialGradient(centerX=" + centerX + ", centerY=" + centerY + ", colors=" + this.colors + ", radius=" + radius + ')';
    }
}
