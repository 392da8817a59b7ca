package app.div;

import androidx.appcompat.widget.f0_2;

import app.disposables.Disposable;
import app.subscriptions.SubscriptionHolder;

import java.util.ArrayList;
import java.util.List;

public final class ReleasableSubscriptions implements SubscriptionHolder {
    /**
     * getSubscriptions returns this list itself, not a copy.
     */
    public final ArrayList subscriptions = new ArrayList();

    @Override
    public final void closeSubscriptions() {
        f0_2.b(this);
    }

    @Override
    public final void addSubscription(Disposable subscription) {
        f0_2.a(this, subscription);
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
