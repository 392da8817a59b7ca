/*
 * The two lookups a ParameterizedSerializerCache can be built over.
 */
package app.serialization;

public enum ParameterizedLookup {
    PRIMARY,
    SECONDARY
}
