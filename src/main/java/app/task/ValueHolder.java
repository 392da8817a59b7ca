/*
 * A mutable box that holds one object of any type.
 */
package app.task;

public final class ValueHolder {
    public Object value;
}
