/*
 * Wraps a string with value equality: equals requires the exact class TextValue and equal strings,
 * so subclasses never match. hashCode delegates to the string.
 */
package app.util;

public final class TextValue {
    public static final TextValue EMPTY = new TextValue("");
    public final String value;

    public TextValue(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && TextValue.class == obj.getClass() && value.equals(((TextValue) obj).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
