/*
 * A handle that ends a subscription or another held resource when closed.
 */
package app.disposables;

public interface Disposable {
    void close();
}
