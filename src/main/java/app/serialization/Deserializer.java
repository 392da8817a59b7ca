package app.serialization;

import app.descriptors.Descriptor;
import app.encoding.ValueDecoder;

/**
 * This interface encapsulates the operations for deserializing an object.
 */
public interface Deserializer {
    /**
     * Reads one value back from the decoder; getDescriptor pairs with it.
     */
    Object deserialize(ValueDecoder decoder);
    Descriptor getDescriptor();
}
