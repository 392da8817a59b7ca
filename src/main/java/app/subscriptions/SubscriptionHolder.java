/*
 * Collects Disposable subscriptions so they can all be closed in one call.
 */
package app.subscriptions;

import app.disposables.Disposable;

import java.util.List;

/**
 * Keeps subscriptions until they are closed together.
 */
public interface SubscriptionHolder {
    void closeSubscriptions();

    void addSubscription(Disposable subscription);

    List getSubscriptions();

    void release();

    static void addTo(SubscriptionHolder holder, Disposable subscription) {
        // Adds to the live list returned by getSubscriptions, so that list must be mutable.
        holder.getSubscriptions().add(subscription);
    }

    static void closeAll(SubscriptionHolder holder) {
        for (Object subscription : holder.getSubscriptions()) {
            ((Disposable) subscription).close();
        }
        // Clearing after closing keeps a second closeAll from closing the same subscriptions
        // again.
        holder.getSubscriptions().clear();
    }
}
