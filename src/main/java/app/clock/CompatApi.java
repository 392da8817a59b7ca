/*
 * Static wrappers that each make a single platform call, several of which exist only on newer API
 * levels, so callers reach them through one class. The notification helpers share CHANNEL_ID:
 * newNotificationChannel creates a channel under it and newNotificationBuilder posts to it. That
 * channel has to be registered with the NotificationManager before notifications built here show
 * on API 26 and later.
 */
package app.clock;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.UserManager;
import android.renderscript.RenderScript;
import android.text.StaticLayout;
import android.widget.RemoteViews;

import com.zallenia.modernclockforandroid_7.R;
import com.zallenia.modernclockforandroid_7.SetImage;

import ui.TransitionHost;

public abstract class CompatApi {
    public static final String CHANNEL_ID = "topmost";

    public static void
    requestStoragePermission( final SetImage activity, final String[] permissions )
    {
        // Request code 1 is returned in the activity's onRequestPermissionsResult.
        activity.requestPermissions( permissions, 1 );
    }

    public static Object
    getUserManager( final Context ctx )
    {
        // Returned as Object, so callers cast it to UserManager.
        return ctx.getSystemService( UserManager.class );
    }

    public static Icon
    createIcon( final int resId, final String resPackage )
    {
        return Icon.createWithResource( resPackage, resId );
    }

    public static void
    setIconTint( final Icon icon, final ColorStateList csl )
    {
        icon.setTintList( csl );
    }

    public static void
    setIconTintMode( final Icon icon, final PorterDuff.Mode mode )
    {
        icon.setTintMode( mode );
    }

    public static void
    disableEnterTransition( final TransitionHost host )
    {
        host.setEnterTransition( null );
    }

    public static Notification.Action.Builder
    createAction( final Icon icon, final CharSequence title, PendingIntent pend )
    {
        return new Notification.Action.Builder( icon, title, pend );
    }

    public static RenderScript
    createRenderScript( final Context ctx, final RenderScript.ContextType ct, final int flags )
    {
        // Passes the app's own targetSdkVersion as the API level for the new RenderScript context.
        return RenderScript.createMultiContext( ctx, ct, flags, ctx.getApplicationInfo().targetSdkVersion );
    }

    public static StaticLayout.Builder
    includePadding( final StaticLayout.Builder builder )
    {
        return builder.setIncludePad( true );
    }

    public static void
    setDialIcon( final RemoteViews rv, final Icon icon )
    {
        // RemoteViews calls a method named setDial that takes an Icon on view R.id.ac, so that
        // view's class must offer it as a remotable method.
        rv.setIcon( R.id.ac, "setDial", icon );
    }

    public static void
    startForegroundService( final Context context, final Intent intent )
    {
        context.startForegroundService( intent );
    }

    public static NotificationChannel
    newNotificationChannel( final String name )
    {
        // IMPORTANCE_LOW shows notifications without sound.
        return new NotificationChannel( CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW );
    }

    public static Notification.Builder
    newNotificationBuilder( final Context context )
    {
        return new Notification.Builder( context, CHANNEL_ID ).setSmallIcon( R.drawable.ic_clock );
    }

    public static void
    registerReceiver( final Context context, final BroadcastReceiver receiver, final IntentFilter filter )
    {
        // RECEIVER_NOT_EXPORTED stops other apps from sending broadcasts to this receiver.
        context.registerReceiver( receiver, filter, Context.RECEIVER_NOT_EXPORTED );
    }

    /**
     * startForeground with the overlay's foreground-service type, as API 34 requires.
     */
    public static void
    startForeground( final Service service, final Notification notification )
    {
        // Uses notification id 5, since startForeground rejects an id of 0; the special-use type
        // must also be declared for the service in the manifest.
        service.startForeground( 5, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE );
    }
}
