package app.div;

import androidx.appcompat.widget.f0_2;

import java.util.ArrayList;
import java.util.List;

public final class ReleasableSubscriptions implements b3.a_2 {
    /**
     * getSubscriptions returns this list itself, not a copy.
     */
    public final ArrayList subscriptions = new ArrayList();

    @Override
    public final void d() {
        f0_2.b(this);
    }

    @Override
    public final void e(i1.e_2 subscription) {
        f0_2.a(this, subscription);
    }

    @Override
    public final List getSubscriptions() {
        return this.subscriptions;
    }

    @Override
    public final void release() {
        // Same as d.
        d();
    }
}
