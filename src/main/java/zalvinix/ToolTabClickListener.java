/*
 * Switches a MirrorFragment to its 3D mirror list. The view passed as selectedTab gets the
 * selected background and main color, and the other tab gets the unselected style. The 2D list is
 * hidden with GONE and the 3D list shown, then the adapter's selected position is applied.
 */
package zalvinix;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapters.MirrorAdapter;
import com.alrotix.zalvinix.photoeditor.R;

public final class ToolTabClickListener implements View.OnClickListener {
    public final MirrorFragment fragment;
    public final TextView selectedTab;
    public final TextView unselectedTab;
    public final MirrorAdapter styleHolder;

    public ToolTabClickListener(
            MirrorFragment fragment,
            TextView selectedTab,
            TextView unselectedTab,
            MirrorAdapter holder
    ) {
        this.fragment = fragment;
        this.selectedTab = selectedTab;
        this.unselectedTab = unselectedTab;
        this.styleHolder   = holder;
    }

    @Override
    public final void onClick(View v) {
        selectedTab.setBackgroundResource(R.drawable.background_selected_color);
        selectedTab.setTextColor(ContextCompat.getColor(fragment.activity, R.color.mainColor));
        unselectedTab.setBackgroundResource(R.drawable.background_unselected);
        unselectedTab.setTextColor(ContextCompat.getColor(fragment.activity, R.color.textColorPrimary));
        fragment.mirror3dList.setVisibility(View.VISIBLE);
        fragment.mirror2dList.setVisibility(View.GONE);
        // Unlike the 2D tab handler, this goes through applyMirror and does not set touchEnabled
        // directly.
        fragment.applyMirror(styleHolder.selectedPosition);
    }
}
