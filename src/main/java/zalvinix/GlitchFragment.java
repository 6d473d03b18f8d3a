/*
 * Full-screen dialog that shows sourceBitmap on an OpenGL surface above a horizontal row of glitch
 * styles. onCreateView checks the bitmap and copies its size into two static fields. It then binds
 * the bitmap to the surface through BitmapInput, storing the renderer in the static
 * glitchRenderer, and fills the style adapter, which reports picks to a FilterSelectCallback built
 * with this fragment. Touches on the surface go into the static touchX and touchY fields of the
 * filter class matching selectedStyle. Cancelling posts a FullScreenToggleRunnable that hides
 * loadingView and clears the window's no-touch flag.
 */
package zalvinix;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.sketch.SketchAdapter;
import app.sketch.SketchItem;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.ezfilter.core.environment.SurfaceFitView;
import rendering.Renderer;
import input.BitmapInput;
import glitch.GlitchStyle1Filter;
import glitch.GlitchStyle2Filter;
import glitch.GlitchStyle3Filter;
import glitch.GlitchStyle4Filter;
import glitch.GlitchStyle5Filter;
import glitch.GlitchStyle6Filter;
import glitch.GlitchStyle7Filter;
import glitch.GlitchStyle8Filter;
import glitch.GlitchStyle9Filter;
import glitch.GlitchStyle10Filter;
import glitch.GlitchStyle11Filter;
import glitch.GlitchStyle12Filter;
import glitch.GlitchStyle14Filter;
import glitch.GlitchStyle15Filter;
import glitch.GlitchStyle16Filter;
import glitch.GlitchStyle17Filter;
import glitch.GlitchStyle18Filter;
import glitch.GlitchStyle19Filter;
import glitch.GlitchStyle20Filter;
import glitch.GlitchStyle21Filter;
import glitch.GlitchStyle22Filter;
import glitch.GlitchStyle23Filter;
import glitch.GlitchStyle24Filter;
import glitch.GlitchStyle25Filter;
import listeners.BlurResultListener;

import java.util.ArrayList;

/**
 * Serves as the surface view's touch listener; callbacks built with this fragment read its public
 * fields, such as resultListener, directly.
 */
public class GlitchFragment extends BaseEditorDialogFragment implements View.OnTouchListener {

    /**
     * Must be set before onCreateView runs. A null or recycled bitmap, or one under 100 pixels
     * wide or high, makes the dialog dismiss itself.
     */
    public Bitmap sourceBitmap;
    /**
     * Receives the finished bitmap from GlitchResultCallback just before the dialog closes; if
     * left null, the result is not passed anywhere.
     */
    public BlurResultListener resultListener;

    /**
     * Shown or hidden by FullScreenToggleRunnable together with the window's no-touch flag.
     */
    public ConstraintLayout loadingView;
    /**
     * Rendering target for glitchRenderer and the source of the touches handled in onTouch.
     */
    public SurfaceFitView surfaceView;

    /**
     * Holds a 'none' entry followed by one entry per style drawable, 27 entries in all.
     */
    public SketchAdapter styleAdapter;

    /**
     * Selects which filter class onTouch updates; 0, 13 and any value above 25 update none.
     */
    public int selectedStyle = 0;
    public RecyclerView styleList;

    /**
     * Divides the value read into width to size one style cell. For example, 1080 gives cells of
     * 154, with the remainder dropped by integer division.
     */
    public final int spanCount = 7;

    public GlitchFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must be called before any content is added. It is skipped when the dialog
        // is null.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(1);
            getDialog().getWindow().setFlags(1024, 1024);
        }

        View v = inflater.inflate(R.layout.fragment_glitch, container, false);

        // The inflated view is still returned on dismissal, but no listeners, surface binding or
        // adapter are set up on this path.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return v;
        }

        ViewGroup frameLayout = v.findViewById(R.id.bannerAdView);
        AdManager.showFunctionAds(frameLayout, R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);

        // Checked after the banner call, so a too-small bitmap still reaches AdManager before the
        // dialog dismisses. For example, a 120 by 80 bitmap fails on height.
        if (sourceBitmap.getWidth() < 100 || sourceBitmap.getHeight() < 100) {
            dismissSafely();
            return v;
        }

        // The bitmap's width and height are written to two static fields of another class before
        // binding.
        com.google.android.gms.internal.ads.k0_2.h = sourceBitmap.getWidth();
        com.google.android.gms.internal.ads.k0_2.i = sourceBitmap.getHeight();

        loadingView = v.findViewById(R.id.loadingView);

        v.findViewById(R.id.imageViewCloseSplash).setOnClickListener(view -> dismissSafely());
        v.findViewById(R.id.imageViewSaveSplash).setOnClickListener(new com.applovin.impl.adview.activity.b.h_2(this, 6));

        styleList = v.findViewById(R.id.rvSketch);

        surfaceView = v.findViewById(R.id.render_view);

        // A binding failure dismisses the dialog but does not return, so the render mode and touch
        // listener below are still applied to the surface view.
        try {
            Bitmap bmp = sourceBitmap;
            // The static field is replaced by the renderer for this bitmap, so it holds the one
            // from the latest successful bind.
            glitchRenderer = new BitmapInput(bmp).renderTo(surfaceView);
        } catch (Exception e) {
            e.printStackTrace();
            dismissSafely();
        }

        // Continuous mode makes the surface redraw repeatedly without requestRender calls.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        surfaceView.setOnTouchListener(this);

        // There are 26 drawables. Because the 'none' item comes first, glitch_style_1 sits at
        // adapter position 1 and glitch_style_26 at position 26.
        int[] arrStyle = {
                R.drawable.glitch_style_1,
                R.drawable.glitch_style_2,
                R.drawable.glitch_style_3,
                R.drawable.glitch_style_4,
                R.drawable.glitch_style_5,
                R.drawable.glitch_style_6,
                R.drawable.glitch_style_7,
                R.drawable.glitch_style_8,
                R.drawable.glitch_style_9,
                R.drawable.glitch_style_10,
                R.drawable.glitch_style_11,
                R.drawable.glitch_style_12,
                R.drawable.glitch_style_13,
                R.drawable.glitch_style_14,
                R.drawable.glitch_style_15,
                R.drawable.glitch_style_16,
                R.drawable.glitch_style_17,
                R.drawable.glitch_style_18,
                R.drawable.glitch_style_19,
                R.drawable.glitch_style_20,
                R.drawable.glitch_style_21,
                R.drawable.glitch_style_22,
                R.drawable.glitch_style_23,
                R.drawable.glitch_style_24,
                R.drawable.glitch_style_25,
                R.drawable.glitch_style_26,
        };

        ArrayList<SketchItem> sketchItems = new ArrayList<>();
        sketchItems.add(new SketchItem(false, R.drawable.ic_none_select));
        for (int i = 0; i < arrStyle.length; ++i) {
            // Only i == 0 gets true, so the item for glitch_style_1 at position 1 starts flagged,
            // while the adapter selection set below is position 0.
            sketchItems.add(new SketchItem(i == 0, arrStyle[i]));
        }

        int width = androidx.lifecycle.j0_2.b;
        int cellSize = width / spanCount;
        // Each cell is width / spanCount, and the callback is built with this fragment so the
        // adapter can report picks to it.
        styleAdapter = new SketchAdapter(activity, cellSize, new FilterSelectCallback(this));

        // The adapter's own list is cleared and refilled in place, then fully redrawn, so any
        // earlier items are discarded.
        ArrayList items = styleAdapter.items;
        items.clear();
        items.addAll(sketchItems);
        styleAdapter.notifyDataSetChanged();

        // Select the first item and refresh both the old and the new selection
        int previousPosition = styleAdapter.selectedPosition;
        styleAdapter.previousPosition = previousPosition;
        styleAdapter.selectedPosition = 0;
        // Example: with no earlier selection (-1), only position 0 is refreshed; with an earlier
        // selection at 5, positions 5 and 0 are both refreshed.
        if (previousPosition != -1) {
            styleAdapter.notifyItemChanged(previousPosition);
        }
        int selectedPosition = styleAdapter.selectedPosition;
        if (selectedPosition != -1) {
            styleAdapter.notifyItemChanged(selectedPosition);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        styleList.setLayoutManager(layoutManager);
        // Fixed size tells the list that its own size does not depend on adapter contents, so item
        // changes skip a full relayout.
        styleList.setHasFixedSize(true);

        styleList.setAdapter(styleAdapter);

        return v;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The runnable built with this constructor has fullScreen false, so it takes its restore
        // branch; it is run on the UI thread because it changes window flags and view visibility.
        activity.runOnUiThread(new FullScreenToggleRunnable(this));
    }

    /**
     * Static and shared: it starts as a new Renderer, is replaced in onCreateView, and is read by
     * FullScreenToggleRunnable.
     */
    public static Renderer glitchRenderer = new Renderer();

    // Passes the touch position to the selected glitch style
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // View-relative coordinates are truncated toward zero; for example, 120.7 becomes 120.
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();

        // Down, up and move all store the point; other actions, such as cancel, leave the last
        // stored point in place.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                switch (selectedStyle) {
                    // Position 0 is the 'none' entry, so no filter receives the point.
                    case 0:
                        break;
                    case 1:
                        GlitchStyle1Filter.touchX = x;
                        GlitchStyle1Filter.touchY = y;
                        break;
                    case 2:
                        GlitchStyle2Filter.touchX = x;
                        GlitchStyle2Filter.touchY = y;
                        break;
                    case 3:
                        GlitchStyle3Filter.touchX = x;
                        GlitchStyle3Filter.touchY = y;
                        break;
                    case 4:
                        GlitchStyle4Filter.touchX = x;
                        GlitchStyle4Filter.touchY = y;
                        break;
                    case 5:
                        GlitchStyle5Filter.touchX = x;
                        GlitchStyle5Filter.touchY = y;
                        break;
                    case 6:
                        GlitchStyle6Filter.touchX = x;
                        GlitchStyle6Filter.touchY = y;
                        break;
                    case 7:
                        GlitchStyle7Filter.touchX = x;
                        GlitchStyle7Filter.touchY = y;
                        break;
                    case 8:
                        GlitchStyle8Filter.touchX = x;
                        GlitchStyle8Filter.touchY = y;
                        break;
                    case 9:
                        GlitchStyle9Filter.touchX = x;
                        GlitchStyle9Filter.touchY = y;
                        break;
                    case 10:
                        GlitchStyle10Filter.touchX = x;
                        GlitchStyle10Filter.touchY = y;
                        break;
                    case 11:
                        GlitchStyle11Filter.touchX = x;
                        GlitchStyle11Filter.touchY = y;
                        break;
                    case 12:
                        GlitchStyle12Filter.touchX = x;
                        GlitchStyle12Filter.touchY = y;
                        break;
                    // Style 13 has no touch fields here, so touches are not passed on while it is
                    // selected.
                    case 13:
                        break;
                    case 14:
                        GlitchStyle14Filter.touchX = x;
                        GlitchStyle14Filter.touchY = y;
                        break;
                    case 15:
                        GlitchStyle15Filter.touchX = x;
                        GlitchStyle15Filter.touchY = y;
                        break;
                    case 16:
                        GlitchStyle16Filter.touchX = x;
                        GlitchStyle16Filter.touchY = y;
                        break;
                    case 17:
                        GlitchStyle17Filter.touchX = x;
                        GlitchStyle17Filter.touchY = y;
                        break;
                    case 18:
                        GlitchStyle18Filter.touchX = x;
                        GlitchStyle18Filter.touchY = y;
                        break;
                    case 19:
                        GlitchStyle19Filter.touchX = x;
                        GlitchStyle19Filter.touchY = y;
                        break;
                    case 20:
                        GlitchStyle20Filter.touchX = x;
                        GlitchStyle20Filter.touchY = y;
                        break;
                    case 21:
                        GlitchStyle21Filter.touchX = x;
                        GlitchStyle21Filter.touchY = y;
                        break;
                    case 22:
                        GlitchStyle22Filter.touchX = x;
                        GlitchStyle22Filter.touchY = y;
                        break;
                    case 23:
                        GlitchStyle23Filter.touchX = x;
                        GlitchStyle23Filter.touchY = y;
                        break;
                    case 24:
                        GlitchStyle24Filter.touchX = x;
                        GlitchStyle24Filter.touchY = y;
                        break;
                    case 25:
                        GlitchStyle25Filter.touchX = x;
                        GlitchStyle25Filter.touchY = y;
                        break;
                    default:
                        break;
                }
                break;
        }
        // Returning true for every action consumes all events on the surface, including those the
        // switch ignores.
        return true;
    }
}
