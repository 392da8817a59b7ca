/*
 * Anything that can hand out its DivBase settings.
 */
package app.model;

public interface DivItem {
    DivBase getBase();
}
