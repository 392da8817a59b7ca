/*
 * Serialization failure that exposes the missing field names as a public final list; the cause
 * argument, when given, must itself be a MissingFieldsException.
 */
package app.serialization;

import app.lang.Checks;

import java.util.List;

/**
 * An exception that carries the list of missing fields.
 */
public final class MissingFieldsException extends SerializationException {
    public final List missingFields;

    public MissingFieldsException(List missingFields, String message, MissingFieldsException cause) {
        super(message, cause);
        Checks.checkParameter(missingFields, "missingFields");
        this.missingFields = missingFields;
    }
}
