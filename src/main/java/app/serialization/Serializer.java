/*
 * Adds encoding of a value to the decoding and descriptor operations it inherits.
 */
package app.serialization;

import app.encoding.ValueEncoder;

public interface Serializer extends Deserializer {
    void serialize(ValueEncoder encoder, Object value);
}
