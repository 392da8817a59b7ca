/*
 * The two lookups a SerializerCache can be built over.
 */
package app.serialization;

public enum SerializerLookup {
    PRIMARY,
    SECONDARY
}
