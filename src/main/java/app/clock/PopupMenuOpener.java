/*
 * Click handler for one slot view in SetShow. It builds a PopupMenu anchored at view viewId, adds
 * one item per slotLabels entry, and passes picks to PopupMenuItemListener together with this
 * slot's position.
 */
package app.clock;

import android.view.View;
import android.widget.PopupMenu;

import com.zallenia.modernclockforandroid_7.SetShow;

public final class PopupMenuOpener implements View.OnClickListener {
   public final int viewId;
   public final int position;
   public final SetShow showActivity;

   public PopupMenuOpener(SetShow showActivity, int viewId, int position) {
      this.showActivity = showActivity;
      this.viewId = viewId;
      this.position = position;
   }

   public void onClick(View v) {
      final PopupMenu popupMenu = new PopupMenu(this.showActivity.getApplicationContext(), this.showActivity.findViewById(this.viewId));

      for(int i = 0; i < this.showActivity.slotLabels.size(); ++i) {
         // The item id is the label's index i, so the value later stored in slotValues is that
         // index.
         popupMenu.getMenu().add(0, i, 0, (CharSequence)this.showActivity.slotLabels.get(i));
      }

      popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(this));
      popupMenu.show();
   }
}
