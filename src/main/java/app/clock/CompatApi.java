package app.clock;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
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

/**
 * Every call here uses API level 23 or newer platform methods. On older devices these methods do
 * not exist, so calls fail.
 */
public abstract class CompatApi {

    public static void
    requestStoragePermission( final SetImage activity, final String[] permissions )
    {
        // The result comes back through onRequestPermissionsResult with request code 1.
        activity.requestPermissions( permissions, 1 );
    }

    public static Object
    getUserManager( final Context ctx )
    {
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
        // RemoteViews invokes setDial by name on the view with id ac. That view must expose a
        // remotable setDial(Icon) method.
        rv.setIcon( R.id.ac, "setDial", icon );
    }
}
