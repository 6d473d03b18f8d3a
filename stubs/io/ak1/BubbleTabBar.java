// Stand-in for io.ak1:bubbletabbar (BubbleTabBar), which no public registry serves. A plain row of tabs
// built from the menu resource named by the layout attribute bubbletab_menuResource: each tab shows its
// item's icon and title, the selected tab is highlighted, and a tap (or selectTab) tells the listener the
// item id.
package io.ak1;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BubbleTabBar extends LinearLayout {

    public interface OnBubbleClickListener {
        void onBubbleClick(int id);
    }

    private final List<TextView> tabs = new ArrayList<>();
    private final List<Integer> ids = new ArrayList<>();
    private OnBubbleClickListener listener;

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int menuResource = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("bubbletab_menuResource".equals(attrs.getAttributeName(i))) {
                menuResource = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (menuResource != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new android.view.MenuInflater(context).inflate(menuResource, menu);
            for (int i = 0; i < menu.size(); i++) {
                addTab(menu.getItem(i));
            }
        }
    }

    private void addTab(MenuItem item) {
        final int position = tabs.size();
        TextView tab = new TextView(getContext());
        tab.setText(item.getTitle());
        tab.setGravity(Gravity.CENTER);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tabs.add(tab);
        ids.add(item.getItemId());
    }

    public void addBubbleListener(OnBubbleClickListener listener) {
        this.listener = listener;
    }

    /** Selects the tab at position and tells the listener its item id. */
    public void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == position ? Color.RED : Color.DKGRAY);
        }
        if (listener != null && position >= 0 && position < ids.size()) {
            listener.onBubbleClick(ids.get(position));
        }
    }
}
