package app.cache;

import app.serialization.SerializerLookup;

/**
 * A serializer cache over one lookup, in mode 0 or 1.
 */
public final class SerializerCache {
    public final SerializerLookup lookup;
    public final int mode;

    public SerializerCache(SerializerLookup lookup, int mode) {
        this.lookup = lookup;
        this.mode = mode;
    }
}
