package app.clock;

/**
 * An activity that opens the ColorPickerFragment and takes its result.
 */
public interface ColorPickerHost {
}
