/*
 * One click handler shared by three screens, chosen by the action code. Code 0 casts the target to
 * CropFragment and starts a CropTask, and code 1 casts it to FilterFragment and starts a
 * CaptureTask. Any other code treats the target as PhotoEditorActivityNew and switches its brush
 * tools to the neon button. The target must have the type its code expects, or the cast throws
 * ClassCastException on click.
 */
package zalvinix;

import android.view.View;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import app.adapters.ColorAdapter2;
import compat.ColorResources;
import paint.BrushDrawingView;

public final class MultiActionClickListener implements View.OnClickListener {
   public final int action;
   public final Object target;

   public MultiActionClickListener(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         CropFragment cropFragment = (CropFragment)this.target;
         int defaultMode = CropFragment.DEFAULT_MODE;
         // A tap for which the fragment's isDoubleClick returns true starts no task.
         if (!cropFragment.isDoubleClick()) {
            (cropFragment.new CropTask()).execute((Object[])null);
         }
         break;
      case 1:
         FilterFragment filterFragment = (FilterFragment)this.target;
         int defaultProgress = FilterFragment.DEFAULT_PROGRESS;
         // For code 1 the double-click check is asked of the fragment's activity, not the
         // fragment.
         if (!filterFragment.activity.isDoubleClick()) {
            (filterFragment.new CaptureTask()).execute((Object[])null);
         }
         break;
      default:
         PhotoEditorActivityNew activity = (PhotoEditorActivityNew)this.target;
         // The colour list is shown with its first colour selected and scrolled into view; both
         // adapter steps are skipped when the list has no adapter.
         activity.brushColorRecycler.setVisibility(View.VISIBLE);
         ColorAdapter2 colorAdapter = (ColorAdapter2)activity.brushColorRecycler.getAdapter();
         if (colorAdapter != null) {
            colorAdapter.selectedIndex = 0;
         }

         activity.brushColorRecycler.scrollToPosition(0);
         if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
         }

         activity.recyclerContainer.setVisibility(View.VISIBLE);
         activity.sizeLayout.setVisibility(View.VISIBLE);
         activity.eraserLayout.setVisibility(View.GONE);
         activity.eraserButton.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.textColorPrimary));
         activity.eraserButton.setBackgroundResource(R.drawable.background_unselected);
         activity.paint_button.setBackgroundResource(R.drawable.background_unselected);
         activity.neon_button.setBackgroundResource(R.drawable.background_selected_color);
         activity.paint_button.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.textColorPrimary));
         activity.neon_button.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.mainColor));
         activity.paintManager.brushView.setDrawMode(2);
         BrushDrawingView brushView = activity.paintManager.brushView;
         if (brushView != null) {
            brushView.setBrushDrawingMode(true);
         }

         // The brush size bar is reset to 20 each time this tool is picked.
         activity.brushSizeSeekBar.setProgress(20);
      }

   }
}
