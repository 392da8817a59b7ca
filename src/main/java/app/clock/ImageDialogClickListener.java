/*
 * Dialog button handler that, for any button, wraps imageName in a one-element array and passes
 * it, with the SetImage activity, to CompatApi.requestStoragePermission.
 */
package app.clock;

import android.content.DialogInterface;

import com.zallenia.modernclockforandroid_7.SetImage;

public final class ImageDialogClickListener implements DialogInterface.OnClickListener {
   public final SetImage image;
   public final String imageName;

   public ImageDialogClickListener(SetImage image, String imageName) {
      this.image = image;
      this.imageName = imageName;
   }

   public final void onClick(DialogInterface dialog, int which) {
      String[] permission = new String[]{this.imageName};
      CompatApi.requestStoragePermission(this.image, permission);
   }
}
