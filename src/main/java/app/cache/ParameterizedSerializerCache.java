package app.cache;

import app.serialization.ParameterizedLookup;

/**
 * A serializer cache over one lookup, in mode 0 or 1.
 */
public final class ParameterizedSerializerCache {
    public final ParameterizedLookup lookup;
    public final int mode;

    public ParameterizedSerializerCache(ParameterizedLookup lookup, int mode) {
        this.lookup = lookup;
        this.mode = mode;
    }
}
