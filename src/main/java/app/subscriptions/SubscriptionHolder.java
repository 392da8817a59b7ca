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
}
