/*
 * Holds one process-wide flag as a static field.
 */
package app.cache;

public abstract class CacheSettings {
    public static boolean useAlternate;
}
