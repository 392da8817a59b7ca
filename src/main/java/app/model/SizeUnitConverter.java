package app.model;

/**
 * Converts between an enum and its text form.
 */
public final class SizeUnitConverter {
}
