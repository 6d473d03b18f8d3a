/*
 * Switches a MirrorFragment to its 2D mirror list. The view passed as selectedTab gets the
 * unselected style, and the one passed as unselectedTab gets the selected background and main
 * color. The 3D list is hidden with GONE and the 2D list shown. The mirror view is then set to the
 * adapter's selected mode and rebuilt at the fragment's stored size with touch turned off.
 */
package zalvinix;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapters.MirrorAdapter;
import com.alrotix.zalvinix.photoeditor.R;

public final class TabSwitchClickListener implements View.OnClickListener {
    public final MirrorFragment fragment;
    public final TextView selectedTab;
    public final TextView unselectedTab;
    public final MirrorAdapter styleHolder;

    public TabSwitchClickListener(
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
    public void onClick(View v) {
        selectedTab.setBackgroundResource(R.drawable.background_unselected);
        selectedTab.setTextColor(ContextCompat.getColor(fragment.activity, R.color.text_color));
        unselectedTab.setBackgroundResource(R.drawable.background_selected_color);
        unselectedTab.setTextColor(ContextCompat.getColor(fragment.activity, R.color.mainColor));
        fragment.mirrorView.touchEnabled = false;
        fragment.mirror3dList.setVisibility(View.GONE);
        fragment.mirror2dList.setVisibility(View.VISIBLE);
        fragment.mirrorView.setCurrentMode(styleHolder.selectedPosition);
        // touchEnabled is cleared again after setCurrentMode, so it is false right before rebuild,
        // whatever setCurrentMode does.
        fragment.mirrorView.touchEnabled = false;
        // Rebuild uses the fragment's cached viewWidth and viewHeight, so those need values before
        // this tab can be tapped.
        fragment.mirrorView.rebuild(fragment.viewWidth, fragment.viewHeight, true);
    }
}
