/*
 * Shows device photos in a staggered grid, with a dropdown list of folders that switches which
 * folder the grid shows. onCreate reads the picker options from the fragment arguments, builds
 * both adapters over one shared folders list and starts loader 0 on the activity's LoaderManager.
 * onCreateView then wires up the grid, the popup, the folder toggle and the camera button. Picking
 * a folder in the popup resets the grid adapter's folder index and selection, then rebinds every
 * cell. The photo path in currentPhotoHolder is saved to and restored from instance state under
 * "mCurrentPhotoPath", and onDestroy empties and drops the folder list.
 */
package app.photopicker;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.FolderAdapter;
import app.adapter.PhotoGridAdapter;
import app.home.BaseEditActivity;
import app.loader.CurrentPhotoHolder;
import app.loader.PhotoLoader;
import app.loader.PhotoLoaderCallbacks;
import app.model.PhotoFolder;
import app.permission.PermissionListener;

import com.applovin.exoplayer2.a.q0_2;
import com.applovin.exoplayer2.h.m0_2;
import com.karumi.dexter.Dexter;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;

import java.lang.reflect.Modifier;
import java.util.ArrayList;


public class PhotoPickerFragment extends Fragment {
    /**
     * Set from outside. The camera button does nothing while this is null, and when set it must be
     * a PhotoPickerActivity.FragmentCallback, because the click handler casts it to that type.
     */
    public PhotoPickerActivity.PhotoPickerCallback cameraCallback;
    public PhotoGridAdapter photoAdapter;
    public CurrentPhotoHolder currentPhotoHolder;
    public ArrayList<String> originPaths;
    public FolderAdapter folderAdapter;
    /**
     * Raw list of PhotoFolder, shared by reference with both adapters, so a position picked in the
     * popup indexes the same folder the grid adapter holds; it is null after onDestroy.
     */
    public ArrayList folders;
    /**
     * Span count of the grid, taken from the "column" argument (default 3).
     */
    public int columnCount;
    public RecyclerView photoRecycler;
    public ListPopupWindow folderPopup;
    public static final int INITIAL_FLAG;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folders = new ArrayList();

        // getArguments() must not return null here, because every option below is read from it
        // without a check.
        Bundle argument = getArguments();
        originPaths = argument.getStringArrayList("origin");


        // Single-pick mode applies when the "count" argument is 1 or less; when the argument is
        // absent, the default of 9 keeps multi-pick.
        final boolean isSingle = argument.getInt("count", 9) <= 1;
        columnCount = argument.getInt("column", 3);
        final boolean isGif = argument.getBoolean("gif");
        final boolean isCamera = argument.getBoolean("camera", true);
        final boolean EXTRA_PREVIEW_ENABLED = argument.getBoolean("PREVIEW_ENABLED", true);

        photoAdapter = new PhotoGridAdapter(
                requireActivity(), folders, originPaths, columnCount, isSingle);
        photoAdapter.showCamera = isCamera;
        folderAdapter = new FolderAdapter(getContext(), folders);

        // The loader's arguments carry only the GIF flag, under the key "SHOW_GIF".
        Bundle args = new Bundle();
        args.putBoolean("SHOW_GIF", isGif);

        FragmentActivity activity = requireActivity();
        com.applovin.exoplayer2.i.n_2 folderCallback = new com.applovin.exoplayer2.i.n_2(this);
        // This is the activity's loader manager, not the fragment's, so id 0 is looked up among
        // the host activity's loaders.
        LoaderManager wrapper = LoaderManager.getInstance(activity);

        PhotoLoaderCallbacks loaderCallbacks = new PhotoLoaderCallbacks(activity, folderCallback);

        // initLoader reuses a loader that already exists with id 0; otherwise it creates one with
        // these arguments.
        wrapper.initLoader(0, args, loaderCallbacks);

        currentPhotoHolder = new CurrentPhotoHolder(requireActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Initialize view
        View view = inflater.inflate(R.layout.photo_picker_fragment_photo_picker, container, false);
        photoRecycler = (RecyclerView) view.findViewById(R.id.rv_photos);


        // Initialize photos RecyclerView
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.assertNotInLayoutOrScroll(null);
        // Gap strategy 2 is GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS. It is set only when it differs,
        // which avoids a needless relayout request.
        int gapStrategy = 2;
        if (gapStrategy != gridLayoutManager.getGapStrategy()) {
            gridLayoutManager.setGapStrategy(gapStrategy);
            gridLayoutManager.requestLayout();
        }
        photoRecycler.setLayoutManager(gridLayoutManager);
        photoRecycler.setAdapter(photoAdapter);
        photoRecycler.setItemAnimator(new DefaultItemAnimator());


        // Initialize folder ImageView
        View wrapFolder = (LinearLayout) view.findViewById(R.id.wrap_folder);
        ImageView directIcon = (ImageView) view.findViewById(R.id.directIcon);


        // Initialize folder TextView
        TextView folderLabel = (TextView) view.findViewById(R.id.folder);


        // Initialize view bg
        View viewBg = view.findViewById(R.id.viewBg);


        // Initialize popup
        this.folderPopup = new ListPopupWindow(this.requireActivity());
        // Registered as the dismiss listener so the arrow and background are reset on every close,
        // including an outside tap or a folder pick, not only when the toggle is tapped.
        DropdownDismissListener dismissListener = new DropdownDismissListener(directIcon, viewBg);
        this.folderPopup.setOnDismissListener(dismissListener);

        // -1 is MATCH_PARENT.
        this.folderPopup.setWidth(-1);
        this.folderPopup.setAnchorView(view.findViewById(R.id.viewDrop));
        ListPopupWindow popup = this.folderPopup;
        FragmentActivity host = this.requireActivity();

        Drawable bgTransparent = ContextCompat.getDrawable(host, R.drawable.bg_item_puzzle_tranparent);
        popup.setBackgroundDrawable(bgTransparent);
        this.folderPopup.setAdapter(this.folderAdapter);
        // Modal, so the popup takes focus and an outside touch dismisses it instead of reaching
        // the grid.
        this.folderPopup.setModal(true);
        // 80 is Gravity.BOTTOM.
        this.folderPopup.setDropDownGravity(80);
        this.folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView parent, View view, int position, long id) {
                // Dismissing first triggers DropdownDismissListener, which restores the up arrow
                // and hides the background.
                folderPopup.dismiss();
                PhotoFolder model = (PhotoFolder) folders.get(position);
                folderLabel.setText(model.name);


                // Points the grid adapter at the chosen folder's index in the shared list and
                // clears its selected index to -1 before the full rebind below.
                photoAdapter.currentDirectoryIndex = position;
                photoAdapter.selectedIndex = -1;
                // The selection listener is optional and is called only when the adapter has one.
                q0_2 selectionListener = photoAdapter.selectionListener;
                if (selectionListener != null) {
                    selectionListener.b(null, false);
                }
                if (photoRecycler != null) {
                    // Scrolls back to the top so the new folder opens at its first item.
                    photoRecycler.scrollToPosition(0);
                }

                // A full rebind, since changing the folder can alter every cell and the item
                // count.
                photoAdapter.notifyDataSetChanged();
            }
        });

        // Initialize camera picker button
        view.findViewById(R.id.btnCameraPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cameraCallback != null) {
                    PhotoPickerActivity.FragmentCallback pickerCallback = (PhotoPickerActivity.FragmentCallback) cameraCallback;


                    PhotoPickerActivity activity = pickerCallback.activity;
                    m0_2 listener = new m0_2(pickerCallback);

                    // The result goes to PermissionListener, built from the activity and an m0_2
                    // wrapping the picker callback. The camera-inclusive set for API 33 is used
                    // from SDK 33 on, and Dexter reports on the calling thread.
                    PermissionListener permissionListener = new PermissionListener(activity, listener);
                    Dexter.withContext(activity)
                            .withPermissions(Build.VERSION.SDK_INT >= 33
                                    ? BaseEditActivity.PERMISSIONS_33_WITH_CAMERA
                                    : BaseEditActivity.PERMISSIONS_WITH_CAMERA)
                            .withListener(permissionListener)
                            .onSameThread().check();

                }
            }
        });

        // Initialize folder View
        wrapFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Works as a toggle: a tap while the popup is open closes it and resets the arrow
                // and background directly.
                if (folderPopup.isShowing()) {
                    folderPopup.dismiss();
                    directIcon.setImageResource(R.drawable.photo_picker_arrow_up);
                    viewBg.setVisibility(View.GONE);
                } else {
                    // No popup is shown for a finishing activity, since its window can no longer
                    // host one.
                    if (!requireActivity().isFinishing()) {
                        viewBg.setVisibility(View.VISIBLE);
                        // The popup is resized before show() so it opens at the grid's current
                        // height.
                        updatePopupHeight();
                        directIcon.setImageResource(R.drawable.photo_picker_arrow_down);
                        folderPopup.show();
                    }
                }
            }
        });
        return view;
    }


    @Override
    public final void onDestroy() {

        super.onDestroy();
        // A repeat call returns here, because folders is set to null below.
        if (this.folders == null) {
            return;
        } else {
            // Each folder's two photo lists are emptied first. Then the shared list itself, which
            // both adapters also hold, is cleared and this field is dropped.
            for (PhotoFolder folder : (ArrayList<PhotoFolder>) folders) {
                folder.getPhotos().clear();
                folder.photoPaths.clear();
            }
            this.folders.clear();
            this.folders = null;

            return;

        }
    }

    @Override
    public final void onDetach() {

        super.onDetach();

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only a non-null path is saved, so a missing key on restore means there was no current
        // photo path.
        String currentPhotoPath = this.currentPhotoHolder.currentPhotoPath;
        if (currentPhotoPath != null) {
            outState.putString("mCurrentPhotoPath", currentPhotoPath);
        }

    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {

        CurrentPhotoHolder holder = this.currentPhotoHolder;
        // The saved path is restored before the base class restores view state. With no bundle or
        // no key, the holder keeps the path it already has.
        if (savedInstanceState != null && savedInstanceState.containsKey("mCurrentPhotoPath")) {
            holder.currentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }

        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Sets the popup height to the grid's measured height so the folder list can cover the whole
     * grid. It does nothing without a folder adapter or popup, and it needs photoRecycler to have
     * been created by onCreateView.
     */
    public final void updatePopupHeight() {
        FolderAdapter adapter = this.folderAdapter;
        if (adapter == null) {
            return;
        }

        Math.min(adapter.getCount(), 4);


        ListPopupWindow popup = this.folderPopup;
        if (popup != null) {
            int height = this.photoRecycler.getHeight();
            // Mirrors the rule ListPopupWindow.setHeight enforces: a value below zero must be -2
            // (WRAP_CONTENT) or -1 (MATCH_PARENT).
            if (height < 0 && -2 != height && -1 != height) {
                throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
            }
            popup.setHeight(height);
        }


    }

    static {
        INITIAL_FLAG = 0;
    }
}
