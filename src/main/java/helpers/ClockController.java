package helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.yandex.mobile.ads.banner.BannerAdView;
import com.zallenia.modernclockforandroid_7.AppWidgetProviderMy;
import com.zallenia.modernclockforandroid_7.Main;
import com.zallenia.modernclockforandroid_7.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.clock.ClockDrawer;
import app.clock.ClockFaceModel;
import app.clock.CompatApi;

/**
 * The clock's shared chores: the background image, the settings-changed broadcast, the home-screen
 * widget, one-time hints and the banner.
 */
public abstract class ClockController {

    /**
     * Action of the app-internal broadcast sent when a settings screen saves.
     */
    public static final String ACTION_SETTINGS_CHANGED = "com.zallenia.modernclockforandroid_7.SETTINGS_CHANGED";

    /**
     * Side in pixels of the widget's dial and hand images.
     */
    public static final int WIDGET_SIZE = 320;

    public static File getBackgroundFile(Context context) {
        return new File(context.getFilesDir(), "background");
    }

    /**
     * Decodes uri, or the saved background file when uri is null. Returns null when there is
     * nothing to decode.
     */
    public static Bitmap loadBitmap(Context context, String uri) {
        try (InputStream in = uri == null ? new FileInputStream(getBackgroundFile(context))
                : context.getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tells the receivers of the given kind (0: Main) that the saved settings changed.
     */
    public static void broadcastChange(Context context, int receiverKind) {
        context.sendBroadcast(new Intent(ACTION_SETTINGS_CHANGED).setPackage(context.getPackageName()));
    }

    /**
     * Fades Main over to the saved settings, background image and screen flag.
     */
    public static void handleBroadcast(Main main) {
        main.updateBackground();
        main.clockView.settings.loadSettings(main, main.clockView.alignMode);
        main.loadBackgroundImage();
        main.applyScreenFlags();
        main.fadeOut();
    }

    /**
     * Redraws every placed home-screen widget with the saved settings: the dial without hands, and
     * the hands pointing at 12 for the AnalogClock to turn.
     */
    public static void refreshClock(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, AppWidgetProviderMy.class));
        if (ids.length == 0) {
            return;
        }
        ClockFaceModel model = new ClockFaceModel();
        model.loadSettings(context, false);
        boolean secondHand = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("show_second_hand_widget", true);
        ClockDrawer drawer = new ClockDrawer();
        Bitmap dial = Bitmap.createBitmap(WIDGET_SIZE, WIDGET_SIZE, Bitmap.Config.ARGB_8888);
        drawer.drawFace(context, dial, model, true);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        CompatApi.setDialIcon(views, Icon.createWithBitmap(dial));
        views.setIcon(R.id.ac, "setHourHand", Icon.createWithBitmap(drawHand(drawer, 0, model)));
        views.setIcon(R.id.ac, "setMinuteHand", Icon.createWithBitmap(drawHand(drawer, 1, model)));
        views.setIcon(R.id.ac, "setSecondHand", secondHand ? Icon.createWithBitmap(drawHand(drawer, 2, model)) : null);
        manager.updateAppWidget(ids, views);
    }

    private static Bitmap drawHand(ClockDrawer drawer, int hand, ClockFaceModel model) {
        Bitmap bitmap = Bitmap.createBitmap(WIDGET_SIZE, WIDGET_SIZE, Bitmap.Config.ARGB_8888);
        drawer.drawHand(hand, bitmap, model, true);
        return bitmap;
    }

    /**
     * Shows the string resource named key once; a preference under key remembers that it was shown.
     */
    public static void showHint(Activity activity, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!prefs.getBoolean(key, false)) {
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getResources().getIdentifier(key, "string", activity.getPackageName()))
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            prefs.edit().putBoolean(key, true).apply();
        }
    }

    /**
     * Asks the ad service for a banner in view. The flag's meaning is not known from the callers,
     * which all pass false; it is not used.
     */
    public static void loadBanner(BannerAdView view, boolean flag) {
        view.setAdUnitId(view.getContext().getString(R.string.yandex_banner_id));
        view.loadAd();
    }
}
