/*
 * Keeps disposables in a list that SubscriptionHolder's helpers add to and close;
 * closeSubscriptions and release both end in SubscriptionHolder.closeAll on this object.
 */
package app.div;

import app.disposables.Disposable;
import app.subscriptions.SubscriptionHolder;

import java.util.ArrayList;
import java.util.List;

public final class ReleasableSubscriptions implements SubscriptionHolder {
    /**
     * Returned by getSubscriptions, so the helpers work on this list directly.
     */
    public final ArrayList subscriptions = new ArrayList();

    @Override
    public final void closeSubscriptions() {
        SubscriptionHolder.closeAll(this);
    }

    @Override
    public final void addSubscription(Disposable subscription) {
        SubscriptionHolder.addTo(this, subscription);
    }

    @Override
    public final List getSubscriptions() {
        return this.subscriptions;
    }

    @Override
    public final void release() {
        // Same as closeSubscriptions.
        closeSubscriptions();
    }
}
