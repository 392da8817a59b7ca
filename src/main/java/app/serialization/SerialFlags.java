/*
 * Builds four shared caches once, when the class is initialized: two SerializerCache instances
 * over the PRIMARY and SECONDARY SerializerLookup, and two ParameterizedSerializerCache instances
 * over the PRIMARY and SECONDARY ParameterizedLookup. Each cache receives 0 when
 * CacheSettings.useAlternate is true and 1 otherwise. The flag is read during this static block
 * only, and the fields are final. Changing the flag later therefore leaves these four caches as
 * they were built.
 */
package app.serialization;

import app.cache.CacheSettings;
import app.cache.ParameterizedSerializerCache;
import app.cache.SerializerCache;

public abstract class SerialFlags {
    public static final SerializerCache ofIntF;

    public static final SerializerCache ofIntG;

    public static final ParameterizedSerializerCache ofLongF;

    public static final ParameterizedSerializerCache ofLongG;

    static {
        SerializerLookup byteorderInt = SerializerLookup.PRIMARY;
        // The same flag test is repeated before each cache, so all four see one value unless the
        // flag changes while this block runs.
        if (CacheSettings.useAlternate) {
            ofIntF = new SerializerCache(byteorderInt, 0);
        } else {
            ofIntF = new SerializerCache(byteorderInt, 1);
        }
        SerializerLookup byteorderInt2 = SerializerLookup.SECONDARY;
        if (CacheSettings.useAlternate) {
            ofIntG = new SerializerCache(byteorderInt2, 0);
        } else {
            ofIntG = new SerializerCache(byteorderInt2, 1);
        }
        ParameterizedLookup byteorderLong = ParameterizedLookup.PRIMARY;
        if (CacheSettings.useAlternate) {
            ofLongF = new ParameterizedSerializerCache(byteorderLong, 0);
        } else {
            ofLongF = new ParameterizedSerializerCache(byteorderLong, 1);
        }
        ParameterizedLookup byteorderLong2 = ParameterizedLookup.SECONDARY;
        if (CacheSettings.useAlternate) {
            ofLongG = new ParameterizedSerializerCache(byteorderLong2, 0);
        } else {
            ofLongG = new ParameterizedSerializerCache(byteorderLong2, 1);
        }
    }
}
