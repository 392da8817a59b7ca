/*
 * Reports an unknown field; the index-only constructor builds its message from the index.
 */
package app.serialization;

import app.lang.Checks;

public class UnknownFieldException extends SerializationException {
    public UnknownFieldException(String message, int i) {
        super(message);
        // Only a flag of 1 passes message to Checks.checkParameter; the index constructor passes
        // 0, so it skips that call.
        if (i != 1) {
            return;
        }
        Checks.checkParameter(message, "message");
    }

    public UnknownFieldException(int i) {
        this("An unknown field for index " + i, 0);
    }
}
