package androidx.appcompat.widget;

import app.disposables.Disposable;
import app.subscriptions.SubscriptionHolder;

/**
 * String and subscription helpers shared by the app and the library parts.
 */
public abstract class f0_2 {
    public static String i(String text, int number) {
        return text + number;
    }

    public static String o(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static void a(SubscriptionHolder holder, Disposable subscription) {
        holder.getSubscriptions().add(subscription);
    }

    public static void b(SubscriptionHolder holder) {
        for (Object subscription : holder.getSubscriptions()) {
            ((Disposable) subscription).close();
        }
        holder.getSubscriptions().clear();
    }
}
