/*
 * Composites a style around a person cut out of a photo, in a full-screen dialog. The tool menu
 * sets the static sourceBitmap before showing it. Once the view exists, segmentPerson runs the
 * segmentation analyzer on that photo. The eraser screen can replace the cut-out through
 * pendingBitmap. Picking a style swaps the back and front layers. Save passes compose(), built
 * from the three layer fields, to the listener.
 */
package zalvinix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.AppHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;

import java.io.IOException;
import java.util.ArrayList;

import listeners.BlurResultListener;

/**
 * The art effect: the person is cut out of the photo, the picked style's back layer goes behind
 * the person and its front layer over it; Save hands the composite to the listener.
 */
public class ArtFragment extends BaseEditorDialogFragment {
    /**
     * Set by the tool menu before the dialog is shown.
     */
    public static Bitmap sourceBitmap;
    /**
     * The eraser screen's cut-out, read on its result (request 1024).
     */
    public static Bitmap pendingBitmap;

    /**
     * Must be set before Save is tapped; it is called without a null check.
     */
    public BlurResultListener listener;

    /**
     * Null until segmentation or the eraser supplies a cut-out; Save does nothing while it is
     * null.
     */
    public Bitmap foregroundBitmap;
    /**
     * Starts as the photo itself; it becomes null when a style's back asset is missing.
     */
    public Bitmap backgroundBitmap;
    public Bitmap frontBitmap;

    public ImageView backgroundView;
    public ImageView foregroundView;
    public ImageView frontView;
    public View loadingView;
    public RecyclerView styleRecyclerView;
    public ArtAdapter artSelection;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled eraser leaves the current cut-out as it is.
        if (requestCode == 1024 && resultCode == -1 && pendingBitmap != null) {
            foregroundBitmap = pendingBitmap;
            foregroundView.setImageBitmap(foregroundBitmap);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no usable photo the dialog closes and returns the bare layout before any listener
        // is wired, because the setup below and segmentation both read sourceBitmap.
        View view = inflateFullScreen(inflater, container, R.layout.fragment_art);
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return view;
        }

        loadingView = view.findViewById(R.id.loadingViewArt);
        backgroundView = view.findViewById(R.id.imageViewArtBack);
        foregroundView = view.findViewById(R.id.imageViewArtPerson);
        frontView = view.findViewById(R.id.imageViewArtFront);
        // Until a style is picked the photo itself stays behind the person.
        backgroundBitmap = sourceBitmap;
        backgroundView.setImageBitmap(backgroundBitmap);

        view.findViewById(R.id.buttonArtClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });

        view.findViewById(R.id.buttonArtSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDoubleClick drops a repeated tap, so one Save cannot deliver the composite
                // twice.
                if (isDoubleClick() || foregroundBitmap == null) return;
                // compose runs before dismissSafely, while the fields still hold the chosen
                // layers.
                listener.onResult(compose());
                dismissSafely();
            }
        });

        view.findViewById(R.id.buttonArtEraser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) return;
                // The photo goes to the eraser through its static field; the result comes back in
                // pendingBitmap.
                EraseActivity.originalBitmap = sourceBitmap;
                EraseActivity.skipSegmentation = false;
                Intent intent = new Intent(activity, EraseActivity.class);
                intent.putExtra("openFrom", "openFromArt");
                // 1024 is the request code that onActivityResult checks for.
                startActivityForResult(intent, 1024);
            }
        });

        // The list holds 7 names: "none" at position 0, then art1 to art6. Because
        // selectedPosition starts at 0, the highlight matches the photo background set above.
        artSelection = new ArtAdapter();
        artSelection.names.add("none");
        for (int i = 1; i <= 6; i++) {
            artSelection.names.add("art" + i);
        }
        styleRecyclerView = view.findViewById(R.id.recyclerViewArt);
        styleRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        styleRecyclerView.setAdapter(artSelection);

        // Posting defers segmentation until after onCreateView returns, so every view field is
        // assigned before any callback touches it.
        foregroundView.post(new Runnable() {
            @Override
            public void run() {
                segmentPerson();
            }
        });
        return view;
    }

    /**
     * Cuts the person out of the photo; k_2 shows the cut-out and ends loading.
     */
    public final void segmentPerson() {
        // Loading is shown first because the analysis is asynchronous and the result arrives
        // later.
        setLoading(true);
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setExact(true).setScene(2).setAnalyzerType(0).create();
        final MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        // The analyzer is also handed to the success callback, alongside the fragment.
        analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(sourceBitmap).create())
                .addOnSuccessListener(new com.applovin.exoplayer2.a.k_2(this, analyzer))
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // On failure the user is told no person was found, loading is hidden, the
                        // analyzer is stopped (a failing stop is ignored) and the dialog closes,
                        // since no cut-out exists.
                        Toast.makeText(activity, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                        setLoading(false);
                        try {
                            analyzer.stop();
                        } catch (IOException ignore) {
                        }
                        dismissSafely();
                    }
                });
    }

    /**
     * Loads the style's layers from art/back/<name>_back.webp and art/front/<name>_front.webp;
     * "none" puts the photo back behind the person with no front layer.
     */
    public final void onStyleSelected(int position) {
        // Example: position 3 gives "art3", which loads art/back/art3_back.webp and
        // art/front/art3_front.webp.
        String name = artSelection.names.get(position);
        if ("none".equals(name)) {
            backgroundBitmap = sourceBitmap;
            frontBitmap = null;
        } else {
            // loadAssetBitmap returns null for a missing asset; the view is then cleared and
            // compose skips that layer.
            backgroundBitmap = AppHelper.loadAssetBitmap(activity, "art/back/" + name + "_back.webp");
            frontBitmap = AppHelper.loadAssetBitmap(activity, "art/front/" + name + "_front.webp");
        }
        backgroundView.setImageBitmap(backgroundBitmap);
        frontView.setImageBitmap(frontBitmap);
    }

    /**
     * Back layer, person and front layer drawn in that order at the photo's size.
     */
    public final Bitmap compose() {
        // The output always has the photo's size, whatever size the layers are.
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect bounds = new Rect(0, 0, width, height);
        if (backgroundBitmap != null) {
            // A null source rectangle stretches the whole layer onto bounds, so a 720x1280 layer
            // on a 1080x1920 photo is drawn at 1.5 times its size.
            canvas.drawBitmap(backgroundBitmap, null, bounds, null);
        }
        // Save calls this only after checking that foregroundBitmap is not null.
        canvas.drawBitmap(foregroundBitmap, null, bounds, null);
        if (frontBitmap != null) {
            canvas.drawBitmap(frontBitmap, null, bounds, null);
        }
        return result;
    }

    public final void setLoading(boolean show) {
        // runOnUiThread lets the segmentation callbacks call this from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The style list: one label per name, the picked one drawn in the main colour.
     */
    public final class ArtAdapter extends RecyclerView.Adapter<ArtAdapter.StyleHolder> {
        public final ArrayList<String> names = new ArrayList<>();
        /**
         * Index into names of the highlighted label.
         */
        public int selectedPosition = 0;

        @Override
        public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView label = new TextView(parent.getContext());
            // These paddings are raw pixels, not dp.
            label.setPadding(32, 24, 32, 24);
            label.setTextSize(16);
            return new StyleHolder(label);
        }

        @Override
        public void onBindViewHolder(StyleHolder holder, int position) {
            holder.label.setText(names.get(position));
            holder.label.setTextColor(getResources().getColor(position == selectedPosition ? R.color.mainColor : R.color.white));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        public final class StyleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final TextView label;

            public StyleHolder(TextView label) {
                super(label);
                this.label = label;
                label.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 (NO_POSITION) while the holder is not bound to a
                // row; such taps are ignored.
                int position = getAdapterPosition();
                if (position < 0) return;
                selectedPosition = position;
                // Rebinding every row removes the old highlight as well as drawing the new one.
                notifyDataSetChanged();
                // Runs after the highlight update, so the list and the preview change on the same
                // tap.
                onStyleSelected(position);
            }
        }
    }
}
