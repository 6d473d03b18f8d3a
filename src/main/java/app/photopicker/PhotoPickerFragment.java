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
import androidx.fragment.app.n_2;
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

import r.j;

/**
 * Photo grid with a folder dropdown, an optional camera button, and a saved capture path.
 */
public class PhotoPickerFragment extends n_2 {
    public PhotoPickerActivity.PhotoPickerCallback cameraCallback;
    public PhotoGridAdapter photoAdapter;
    public CurrentPhotoHolder currentPhotoHolder;
    public ArrayList<String> originPaths;
    public FolderAdapter folderAdapter;
    public ArrayList folders;
    public int columnCount;
    public RecyclerView photoRecycler;
    public ListPopupWindow folderPopup;
    public static final int INITIAL_FLAG;

    @Override
    public final void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);
        folders = new ArrayList();

        // count at most 1 means single selection, with a default of 9. column defaults to 3 and
        // camera to true.
        Bundle argument = f_3;
        originPaths = argument.getStringArrayList("origin");


        final boolean isSingle = argument.getInt("count", 9) <= 1;
        columnCount = argument.getInt("column", 3);
        final boolean isGif = argument.getBoolean("gif");
        final boolean isCamera = argument.getBoolean("camera", true);
        final boolean EXTRA_PREVIEW_ENABLED = argument.getBoolean("PREVIEW_ENABLED", true);

        // The same folders list goes to both adapters, and Q clears it.
        photoAdapter = new PhotoGridAdapter(
                B(), folders, originPaths, columnCount, isSingle);
        photoAdapter.showCamera = isCamera;
        folderAdapter = new FolderAdapter(D(), folders);

        Bundle args = new Bundle();
        // The GIF flag travels in this Bundle and is read back when the loader is built.
        args.putBoolean("SHOW_GIF", isGif);

        FragmentActivity activity = B();
        com.applovin.exoplayer2.i.n_2 folderCallback = new com.applovin.exoplayer2.i.n_2(this);
        f1.b_2 wrapper = f1.a_2.a(activity);

        PhotoLoaderCallbacks loaderCallbacks = new PhotoLoaderCallbacks(activity, folderCallback);

        f1.b_2.c_2 state = wrapper.b;
        // Loader setup refuses to run while a loader is being created or off the main thread.
        if (state.d) {
            throw new IllegalStateException("Called while creating a loader");
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("initLoader must be called on the main thread");
        }

        j<f1.b_2.a_2> loaderInfo = state.c;
        // Loader id 0 is reused when it exists; otherwise it is created here.
        f1.b_2.a_2 initLoaderInfo = (f1.b_2.a_2) loaderInfo.c(0, null);
        LifecycleOwner lifecycle = wrapper.a;
        if (initLoaderInfo == null) {
            try {
                // The flag is cleared in finally, so a failing constructor cannot leave later
                // calls throwing "Called while creating a loader".
                state.d = true;
                PhotoLoader photoLoader = new PhotoLoader(activity, args.getBoolean("SHOW_GIF", false));
                // A non-static inner loader class is rejected outright.
                if (PhotoLoader.class.isMemberClass() && !Modifier.isStatic(PhotoLoader.class.getModifiers())) {
                    throw new IllegalArgumentException("Object returned from onCreateLoader must not be a non-static inner member class: "
                            + photoLoader);
                }

                f1.b_2.a_2 info = new f1.b_2.a_2<>(args, photoLoader);
                loaderInfo.d(0, info);
                initLoaderInfo = info;
            } finally {
                state.d = false;
            }

            // The new observer is attached before the earlier one in p goes to h. Then o and p
            // record the current owner and observer for the next call. Both branches do this
            // identically.
            f1.b_2.b_3 observer = new f1.b_2.b_3<>(initLoaderInfo.n, loaderCallbacks);
            initLoaderInfo.d(lifecycle, observer);
            f1.b_2.b_3 observer2 = initLoaderInfo.p;
            if (observer2 != null) {
                initLoaderInfo.h(observer2);
            }
            initLoaderInfo.o = lifecycle;
            initLoaderInfo.p = observer;
        } else {
            f1.b_2.b_3 observer = new f1.b_2.b_3<>(initLoaderInfo.n, loaderCallbacks);
            initLoaderInfo.d(lifecycle, observer);
            f1.b_2.b_3 observer2 = initLoaderInfo.p;
            if (observer2 != null) {
                initLoaderInfo.h(observer2);
            }
            initLoaderInfo.o = lifecycle;
            initLoaderInfo.p = observer;
        }

        currentPhotoHolder = new CurrentPhotoHolder(B());
    }

    @Override
    public final View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Initialize view
        View view = inflater.inflate(R.layout.photo_picker_fragment_photo_picker, container, false);
        photoRecycler = (RecyclerView) view.findViewById(R.id.rv_photos);


        // Initialize photos RecyclerView
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(columnCount);
        gridLayoutManager.c(null);
        int gapStrategy = 2;
        // The strategy is written, and i0 called, only when it differs from C.
        if (gapStrategy != gridLayoutManager.C) {
            gridLayoutManager.C = gapStrategy;
            gridLayoutManager.i0();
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
        this.folderPopup = new ListPopupWindow(this.g0());
        DropdownDismissListener dismissListener = new DropdownDismissListener(directIcon, viewBg);
        // Dismissal by any route resets the arrow and hides viewBg.
        this.folderPopup.I.setOnDismissListener(dismissListener);

        this.folderPopup.e = -1;
        this.folderPopup.s = view.findViewById(R.id.viewDrop);
        ListPopupWindow popup = this.folderPopup;
        FragmentActivity host = this.g0();
        Object lock = d0.b_2.a;

        Drawable bgTransparent = d0.b_2.c_2.b(host, R.drawable.bg_item_puzzle_tranparent);
        popup.j(bgTransparent);
        this.folderPopup.setAdapter(this.folderAdapter);
        this.folderPopup.H = true;
        this.folderPopup.I.setFocusable(true);
        this.folderPopup.p = 80;
        this.folderPopup.t = new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView parent, View view, int position, long id) {
                // Switching folder: close the popup, relabel, point the grid at the new index, and
                // clear the selection. The listener is then told with null, the grid scrolls to
                // the top, and every cell is redrawn.
                folderPopup.dismiss();
                PhotoFolder model = (PhotoFolder) folders.get(position);
                folderLabel.setText(model.name);


                photoAdapter.currentDirectoryIndex = position;
                photoAdapter.selectedIndex = -1;
                q0_2 selectionListener = photoAdapter.selectionListener;
                if (selectionListener != null) {
                    selectionListener.b(null, false);
                }
                if (photoRecycler != null) {
                    photoRecycler.g0(0);
                }

                photoAdapter.notifyDataSetChanged();
            }
        };

        // Initialize camera picker button
        view.findViewById(R.id.btnCameraPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens until cameraCallback is set. It must be a PickerCallbackImpl, or
                // the cast throws.
                if (cameraCallback != null) {
                    PhotoPickerActivity.PickerCallbackImpl pickerCallback = (PhotoPickerActivity.PickerCallbackImpl) cameraCallback;


                    PhotoPickerActivity activity = pickerCallback.activity;
                    m0_2 listener = new m0_2(pickerCallback);

                    PermissionListener permissionListener = new PermissionListener(activity, listener);
                    // The permission array depends on SDK level 33, and the result is delivered to
                    // PermissionListener.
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

                // When a() is true the popup closes and the arrow and background are restored
                // here, matching the dismiss listener.
                if (folderPopup.a()) {
                    folderPopup.dismiss();
                    directIcon.setImageResource(R.drawable.photo_picker_arrow_up);
                    viewBg.setVisibility(View.GONE);
                } else {
                    // Nothing is shown for a finishing activity. The height is refreshed from the
                    // grid just before showing.
                    if (!B().isFinishing()) {
                        viewBg.setVisibility(View.VISIBLE);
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
    public final void Q() {

        // Every folder's photo lists are emptied, then the list itself is dropped. The null check
        // makes a repeat call do nothing.
        U = true;
        if (this.folders == null) {
            return;
        } else {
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
    public final void U() {

        U = true;

    }

    @Override
    public final void V(Bundle outState) {
        // The path is saved only when set; Z reads it back under the same key.
        String currentPhotoPath = this.currentPhotoHolder.currentPhotoPath;
        if (currentPhotoPath != null) {
            outState.putString("mCurrentPhotoPath", currentPhotoPath);
        }

    }

    @Override
    public final void Z(Bundle savedInstanceState) {

        CurrentPhotoHolder holder = this.currentPhotoHolder;
        // A missing key leaves the holder's path unchanged.
        if (savedInstanceState != null && savedInstanceState.containsKey("mCurrentPhotoPath")) {
            holder.currentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }

        U = true;
    }

    /**
     * Matches the popup to the grid's current height. This does nothing before folderAdapter
     * exists and relies on photoRecycler from P.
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
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values named in the message; any
            // other negative height throws.
            if (height < 0 && -2 != height && -1 != height) {
                throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
            }
            popup.d = height;
        }


    }

    static {
        INITIAL_FLAG = 0;
    }
}
