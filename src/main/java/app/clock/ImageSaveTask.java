package app.clock;

import android.app.ProgressDialog;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.zallenia.modernclockforandroid_7.SetImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import helpers.ClockController;

/**
 * Kind 10, SetImage's save thread: copies the picked image (settings.extraText) to the background
 * file, or deletes that file when extraText is "", then runs kind 11 on the UI thread. Kind 11
 * tells the wallpapers and Main, dismisses the dialog and closes the screen.
 */
public final class ImageSaveTask implements Runnable {
    public final int kind;
    public final SetImage activity;
    public final ProgressDialog progress;

    public ImageSaveTask(int kind, SetImage activity, ProgressDialog progress) {
        this.kind = kind;
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (kind == 10) {
            File file = ClockController.getBackgroundFile(activity);
            String uri = activity.clockView.settings.extraText;
            if (uri.isEmpty()) {
                file.delete();
            } else {
                try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(uri));
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            activity.runOnUiThread(new ImageSaveTask(11, activity, progress));
        } else {
            // The wallpapers redraw their background on any new value of image_update.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putLong("image_update", System.currentTimeMillis()).apply();
            ClockController.broadcastChange(activity, 0);
            progress.dismiss();
            activity.finish();
        }
    }
}
