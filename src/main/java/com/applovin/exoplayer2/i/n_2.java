package com.applovin.exoplayer2.i;

import android.view.View;
import android.widget.Toast;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import io.ak1.BubbleTabBar;

/**
 * Listener built with one owner; each method casts the owner to the type its caller passes.
 */
public final class n_2 implements OnFailureListener, OnCompleteListener, BubbleTabBar.OnBubbleClickListener, app.loader.PhotoLoaderCallbacks.FoldersListener {
    public final Object owner;

    public n_2(Object owner) {
        this.owner = owner;
    }

    /** EraseActivity: the segmentation failed, so say so and close the loading dialog. */
    @Override
    public final void onFailure(Exception e) {
        EraseActivity activity = (EraseActivity) owner;
        Toast.makeText(activity, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        activity.dismissLoading();
    }

    /** EraseActivity: the segmentation ended either way, so the loading dialog closes. */
    @Override
    public final void onComplete(Task task) {
        EraseActivity activity = (EraseActivity) owner;
        activity.dismissLoading();
    }

    /** PhotoEditorActivityNew: a bottom tab was chosen, so its tool row shows and the other rows hide. */
    @Override
    public final void onBubbleClick(int id) {
        PhotoEditorActivityNew activity = (PhotoEditorActivityNew) owner;
        activity.beautyRecycler.setVisibility(id == R.id.tab_beauty ? View.VISIBLE : View.GONE);
        activity.bodyRecycler.setVisibility(id == R.id.tab_body ? View.VISIBLE : View.GONE);
        activity.creativeRecycler.setVisibility(id == R.id.tab_creative ? View.VISIBLE : View.GONE);
        activity.editRecycler.setVisibility(id == R.id.tab_edit ? View.VISIBLE : View.GONE);
        activity.addRecycler.setVisibility(id == R.id.tab_add ? View.VISIBLE : View.GONE);
    }

    /** PhotoPickerFragment: the device's photos are loaded, so the grid and the folder list show them. */
    @Override
    public final void onFoldersLoaded(java.util.ArrayList<app.model.PhotoFolder> loaded) {
        app.photopicker.PhotoPickerFragment fragment = (app.photopicker.PhotoPickerFragment) owner;
        if (fragment.folders == null) {
            return;
        }
        fragment.folders.clear();
        fragment.folders.addAll(loaded);
        fragment.photoAdapter.notifyDataSetChanged();
        fragment.folderAdapter.notifyDataSetChanged();
        fragment.updatePopupHeight();
    }
}
