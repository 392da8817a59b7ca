package d0;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public abstract class a0_2 {
    /**
     * startForeground with the overlay's foreground-service type, as API 34 requires.
     */
    public static void t(Service service, Notification notification) {
        service.startForeground(5, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
    }
}
