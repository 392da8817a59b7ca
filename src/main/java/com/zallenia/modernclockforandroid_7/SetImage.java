/*
 * Screen for choosing a picture to use with the clock, with a preview. The picture's content URI
 * is held as a string in clockView.settings.extraText. Selecting goes through the storage
 * permission check, the system document picker and onActivityResult, and the decoded bitmap is
 * shown in the preview. OK hands saving to a background ImageSaveTask behind a progress dialog
 * that cannot be cancelled, and the menu's reset action clears the choice.
 */
package com.zallenia.modernclockforandroid_7;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import app.clock.BaseClockActivity;
import app.clock.ImageDialogClickListener;
import app.clock.CompatApi;
import app.clock.ImageSaveTask;

import helpers.ClockController;

public class SetImage extends BaseClockActivity {
    /**
     * The bitmap is recycled before it is replaced or cleared so that the old pixel memory is
     * released at once.
     */
    public Bitmap previewBitmap = null;

    public void updatePreview() {
        ImageView show = findViewById(R.id.iv_back);
        show.setImageBitmap(previewBitmap);
        show.setBackgroundColor(clockView.settings.backColor);
        show.invalidate();
    }

    @Override
    // pick image files
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onClick; results for any other
        // request are ignored.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 1) {
            Uri uri = data.getData();
            if (uri != null) {
                clockView.settings.extraText = uri.toString();
                if (previewBitmap != null) {
                    previewBitmap.recycle();
                    previewBitmap = null;
                }
                // The preview is decoded from the URI string just stored, so what the preview
                // shows matches what OK will save.
                previewBitmap = ClockController.loadBitmap(this, clockView.settings.extraText);
                updatePreview();
            }
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.select: {
                // ask for read permission if not granted yet
                String permission = Build.VERSION.SDK_INT >= 33 ?
                        Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                // Below API 23 permissions are granted at install time, so the picker opens
                // directly.
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    // When the system says a rationale should be shown, a dialog explains it
                    // first, and its positive button goes on to the request.
                    if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(permission)) {
                        // you should explain, show message
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.rationale)
                                .setPositiveButton(R.string.open_system_dialog, new ImageDialogClickListener(this, permission))
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                    } else {
                        // can request permission directly
                        CompatApi.requestStoragePermission(this, new String[]{permission});
                    }
                } else {
                    // have permission? continue
                    Intent getContent = new Intent();
                    // ACTION_OPEN_DOCUMENT with the read-grant flag returns a document URI that
                    // this app is allowed to read; only openable image documents are offered.
                    getContent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    getContent.addCategory(Intent.CATEGORY_OPENABLE);
                    getContent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getContent.setType("image/*");
                    startActivityForResult(getContent, 1);
                }
                break;
            }
            case R.id.ok:
                // Saving starts only when a URI string is set. After reset the value is "" rather
                // than null, so OK still runs.
                if (clockView.settings.extraText != null) {
                    ProgressDialog progress = new ProgressDialog(this);
                    progress.setMessage(getString(R.string.saving));
                    progress.setCancelable(false);
                    progress.show();
                    ClockController.refreshClock(this);
                    // The saving runs on a new thread, and the progress dialog is handed to the
                    // task.
                    new Thread(new ImageSaveTask(10, this, progress)).start();
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_image);
        super.onCreate(savedInstanceState);
        previewBitmap = ClockController.loadBitmap(this, clockView.settings.extraText);
        updatePreview();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.reset) {
            // An empty string marks that no picture is chosen.
            clockView.settings.extraText = "";
            if (previewBitmap != null) {
                previewBitmap.recycle();
                previewBitmap = null;
            }
            updatePreview();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since a single permission is requested. On success the
        // select button is clicked again so that the picker opens without another tap.
        if (grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // continue to pick a file
            findViewById(R.id.select).performClick();
        }
    }

}
