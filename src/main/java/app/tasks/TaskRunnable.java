package app.tasks;


import com.google.android.material.tabs.TabLayout;
import com.mediamakerapp.libs.resource.api.models.spiral.ListFolderSpiral;

import java.util.ArrayList;


import zalvinix.WingsFragment;

/**
 * TaskRunnable — runnable dùng chung với một tham số; {@code type} chọn việc
 * cần chạy trên {@code target} và {@code argument}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch; target and argument must match the casts in that branch.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
    @Override
    public final void run() {
        // Every type (WingsFragment passes 11) reaches this tab selection.
        WingsFragment w = (WingsFragment)this.target;
        ArrayList l2 = (ArrayList)this.argument;
        String string2 = w.folderName;
        int j = 0;
        int i;
        // The first folder whose English name equals folderName wins. No match or an empty list
        // selects index 0, and a null folderName throws NullPointerException.
        for (i = 0; i < l2.size(); ++i) {
            if (!string2.equals(((ListFolderSpiral)l2.get(i)).getNameEn())) continue;
            j = i;
            break;
        }
        TabLayout.Tab tab = w.tabLayout.getTabAt(j);
        // No tab is selected when none is returned for the index.
        if (tab != null) {
            tab.select();
        }
    }
}
