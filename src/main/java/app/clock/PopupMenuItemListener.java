/*
 * Handles a pick from the popup that PopupMenuOpener builds. It stores the picked item id in that
 * opener's slot, clears matching values from the other slots, and refreshes the slot display.
 */
package app.clock;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
   public final PopupMenuOpener opener;

   public PopupMenuItemListener(PopupMenuOpener opener) {
      this.opener = opener;
   }

   public final boolean onMenuItemClick(final MenuItem item) {
      final PopupMenuOpener source;
      (source = this.opener).showActivity.updateBackground();
      source.showActivity.clockView.settings.slotValues[source.position] = item.getItemId();

      // A value may sit in only one slot: clear it from every other slot.
      for(int i = 0; i < source.showActivity.clockView.settings.slotValues.length; ++i) {
         // Example: slots {3,5,0} with position 0 and pick 5 become {5,5,0}, then {5,0,0}. Picking
         // 0 clears nothing visible, since the matching slots are already 0.
         if(source.position != i && source.showActivity.clockView.settings.slotValues[source.position] == source.showActivity.clockView.settings.slotValues[i]) {
            source.showActivity.clockView.settings.slotValues[i] = 0;
         }
      }

      source.showActivity.refreshSlots();
      // Returning false reports the click as not consumed.
      return false;
   }
}
