/*
 * Applies lip colour, cheek blush or a whole-face tint to a photo inside a full-screen dialog,
 * with the mode picked by beautyType (1, 2 or 3). onCreateView builds the screen around a
 * BeautyCanvasView and starts FaceRegionTask, which keeps the largest face box, reads landmark
 * points and widens the face rectangle. Its onPostExecute builds each mode's paths, masks and
 * pixel buffers once, behind an initialized flag, then starts the matching render task. Releasing
 * the size slider queues that render task again on AsyncTask.SERIAL_EXECUTOR, so renders run one
 * after another on the view's shared bitmaps. The tasks read brushSize, colorIndex and showOverlay
 * from this fragment, and SaveTask collects the finished bitmap.
 */
package zalvinix;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.b_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.n_2;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;

import app.adapters.ColorArrayAdapter;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import tasks.BackgroundTask;
import listeners.RecyclerTouchListener;
import editor.BeautyCanvasView;
import editor.TouchPoint;
import callbacks.ItemClickListener;
import listeners.BlurResultListener;
import types.TypeMatcher;
import utils.BeautyUtils;

import java.util.ArrayList;
import java.util.List;

public class MakeupFragment extends BaseEditorDialogFragment implements View.OnTouchListener {
    public static final int DEFAULT_MODE = 0x0;
    /**
     * Upper bound of the size slider. brushSize becomes the view's intensity, and the tasks turn
     * it into a paint alpha of intensity * 6 for lips and cheeks (at most 25 * 6 = 150) or
     * intensity * 10 for the face (at most 250), so both stay inside the 0–255 alpha range.
     */
    public final int maxBrushSize = 25;
    /**
     * Starting slider position and effect strength. With 15, lip and blush overlays are drawn at
     * alpha 90 and the face tint at alpha 150.
     */
    public int brushSize = 15;
    public BeautyCanvasView canvasView;
    public ConstraintLayout loadingLayout;
    /**
     * Effect mode tested with TypeMatcher.matches against 1 (lips), 2 (cheeks) and 3 (face). Any
     * other value sets no adapter, builds no geometry and starts no render task.
     */
    public int beautyType;
    /**
     * Handed with the chosen face box to the landmark object built in FaceRegionTask, so it has to
     * be filled before onCreateView starts that task.
     */
    public List<TouchPoint> touchPoints = new ArrayList();
    /**
     * Unedited photo. It backs the canvas view, is redrawn while the before/after button is held,
     * and sets the right and bottom limits when face bounds are clamped.
     */
    public Bitmap sourceBitmap;
    /**
     * Comes in as a flat array with four ints per detected face, left, top, right, bottom.
     * FaceRegionTask swaps it for a new four-int array holding only the largest face, clamped to
     * the bitmap.
     */
    public int[] faceBounds;
    /**
     * Index into whichever palette the current mode uses (lipColors, cheekColors or faceColors).
     * It has to stay inside that array's length. A value of 0 also doubles the multiply factor in
     * ShadowTask.
     */
    public int colorIndex = 0;
    public ColorArrayAdapter listAdapter;
    public BlurResultListener viewState;
    /**
     * While true, ApplyMaskTask erases the inner-lip path from the lip mask after filling the
     * outer path, so only the ring between the two outlines gets coloured.
     */
    public boolean showOverlay = true;

    public MakeupFragment() {
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // Window features have to be requested before the dialog's content is installed, which is
        // why this runs at the top of onCreateView.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        final View view = inflater.inflate(R.layout.fragment_makeup, container, false);

        // Every later step draws from or measures sourceBitmap. So with no usable bitmap the
        // dialog closes at once and an empty inflated view is returned.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return view;
        }
        //Banner ad
        AdManager.showFunctionAds(view.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);

        loadingLayout = view.findViewById(R.id.loadingView);

        // The canvas view is built before any task. Every task holds this same instance and writes
        // into its bitmaps and canvases.
        canvasView = new BeautyCanvasView(activity, sourceBitmap);

        TextView textViewTitle = view.findViewById(R.id.textViewTitle);

        ImageView beforeAfteLipLayout = view.findViewById(R.id.beforeAfteLipLayout);

        // While this button is pressed, onTouch swaps the displayed image to the original photo
        // and back.
        beforeAfteLipLayout.setOnTouchListener(this);

        final RecyclerView recyclerView = view.findViewById(R.id.my_recycler_view);
        n_2.c(0, recyclerView);
        // The palette given to the adapter here must be the same array the render task indexes
        // with colorIndex. For example, mode 2 shows cheekColors and BlushTask reads
        // cheekColors[colorIndex].
        if (TypeMatcher.matches(beautyType, 1)) {
            textViewTitle.setText(activity.getResources().getString(R.string.beauty_lip));
            listAdapter = new ColorArrayAdapter(BeautyUtils.lipColors);
        } else if (TypeMatcher.matches(beautyType, 2)) {
            listAdapter = new ColorArrayAdapter(BeautyUtils.cheekColors);
            textViewTitle.setText(activity.getResources().getString(R.string.beauty_cheek));
        } else if (TypeMatcher.matches(beautyType, 3)) {
            listAdapter = new ColorArrayAdapter(BeautyUtils.faceColors);
            textViewTitle.setText(activity.getResources().getString(R.string.beauty_face));
        }
        recyclerView.setAdapter(listAdapter);
        RecyclerTouchListener listener = new RecyclerTouchListener(activity,
                new ItemClickListener(this, 4));
        recyclerView.addOnItemTouchListener(listener);
        // Moving the slider only stores the new size. The costly re-render waits until the finger
        // lifts, in onStopTrackingTouch.
        final SeekBar seekBar = view.findViewById(R.id.seekBarSize);
        seekBar.setMax(maxBrushSize);
        seekBar.setProgress(brushSize);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brushSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Each release queues one render for the current mode. SERIAL_EXECUTOR runs queued
                // tasks one at a time in order, so two renders never write the shared mask and
                // output bitmaps at once.
                if (TypeMatcher.matches(beautyType, 1)) {
                    new ApplyMaskTask(canvasView)
                            .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                } else if (TypeMatcher.matches(beautyType, 2)) {
                    new BlushTask(canvasView)
                            .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                } else if (TypeMatcher.matches(beautyType, 3)) {
                    new ShadowTask(canvasView)
                            .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                }
            }
        });
        view.findViewById(R.id.imageViewSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap while the host activity reports it is busy, so a second save
                // cannot start on top of a running one.
                if (activity.isBusy()) return;
                new SaveTask().execute(null);
            }
        });

        view.findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });

        // The canvas is attached to the layout before face analysis starts. The view is on screen
        // when the first render invalidates it.
        LinearLayout myImgView = view.findViewById(R.id.beautyView);
        myImgView.addView(canvasView);
        // Starts the chain: find the face, then build the geometry, then render the first preview.
        new FaceRegionTask(canvasView).execute(null);
        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Posts to the UI thread the same VisibilityRunnable2 call with false that SaveTask makes
        // when the final bitmap comes back null.
        activity.runOnUiThread(new VisibilityRunnable2(this, false, 0));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN and ACTION_MOVE paint the untouched source over the display canvas, and
        // ACTION_UP paints the edited previewBitmap back. Returning true claims the gesture; a
        // touch listener that returns false on ACTION_DOWN gets no later MOVE or UP events.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                canvasView.displayCanvas.drawBitmap(sourceBitmap, 0, 0, null);
                canvasView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                canvasView.displayCanvas.drawBitmap(canvasView.previewBitmap, 0, 0, null);
                canvasView.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                canvasView.displayCanvas.drawBitmap(sourceBitmap, 0, 0, null);
                canvasView.invalidate();
                break;
        }
        return true;
    }

    /**
     * Lip render. It fills the lip path with the palette colour on a small mask bitmap, multiplies
     * that mask with the original lip pixels, and composites the result over a fresh copy of the
     * base image.
     */
    public final class ApplyMaskTask extends AsyncTask<Void, Void, Void> {
        public final BeautyCanvasView canvasView;

        public ApplyMaskTask(final BeautyCanvasView canvasView) {
            this.canvasView = canvasView;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(final Void... voids) {
            // lipPaint and lipPath are only set once the lip setup in FaceRegionTask has found lip
            // points. Without them nothing is drawn, but onPostExecute still refreshes the view.
            if (canvasView.lipPaint != null && canvasView.lipPath != null) {
                canvasView.lipPaint.setColor(BeautyUtils.lipColors[colorIndex]);
                canvasView.intensity = brushSize;
                // lipPath was shifted by lipRect's top-left corner during setup, so it lands in
                // lipBitmap's local coordinates.
                canvasView.lipCanvas.drawPath(canvasView.lipPath, canvasView.lipPaint);
                // clearPaint uses PorterDuff CLEAR with a 2-pixel blur. It punches the inner-lip
                // area back to transparent, with a soft edge.
                if (showOverlay) {
                    canvasView.lipCanvas.drawPath(canvasView.innerLipPath, canvasView.clearPaint);
                }
                int mColor;
                int width = canvasView.lipRect.width();
                // Pixel count of the lip rectangle. It equals lipPixels.length because both
                // buffers come from the same lipRect.
                int w = width * canvasView.lipRect.height();
                int[] pixels = new int[w];
                canvasView.lipBitmap.getPixels(pixels, 0, canvasView.lipRect.width(), 0, 0, canvasView.lipRect.width(), canvasView.lipRect.height());
                int[] fpixels = canvasView.lipPixels;
                // Multiply blend per pixel: each channel is original times mask colour, divided by
                // maxColorValue. With a divisor of 255, an original red of 200 and a mask red of
                // 128 give 100. The mask's alpha is kept, so blurred edges fade out.
                for (int i = 0; i < w; i++) {
                    mColor = pixels[i];
                    // Pixels outside the painted path are fully transparent and are skipped, so
                    // they stay clear when the mask is composited.
                    if (mColor != Color.TRANSPARENT) {
                        int mAlpha = Color.alpha(mColor);
                        int red = Color.red(fpixels[i]) * Color.red(pixels[i]) / BeautyUtils.maxColorValue;
                        int green = Color.green(fpixels[i]) * Color.green(pixels[i]) / BeautyUtils.maxColorValue;
                        int blue = Color.blue(fpixels[i]) * Color.blue(pixels[i]) / BeautyUtils.maxColorValue;
                        pixels[i] = Color.argb(mAlpha, red, green, blue);
                    }
                }
                canvasView.lipBitmap.setPixels(pixels, 0, canvasView.lipRect.width(), 0, 0, canvasView.lipRect.width(), canvasView.lipRect.height());
                // The output is reset to the base image before the overlay is drawn. Otherwise
                // each slider release would stack another layer of colour on the last one.
                canvasView.outputCanvas.drawBitmap(canvasView.baseBitmap, 0, 0, canvasView.originalPaint);
                // Strength as alpha: a size of 15 gives 90 and the maximum of 25 gives 150.
                canvasView.lipBitmapPaint.setAlpha(canvasView.intensity * 6);
                if (canvasView.lipBitmap != null && !canvasView.lipBitmap.isRecycled()) {
                    canvasView.outputCanvas.drawBitmap(canvasView.lipBitmap, canvasView.lipRect.left, canvasView.lipRect.top, canvasView.lipBitmapPaint);
                    // After compositing, the mask is wiped to transparent. The next run then
                    // starts from an empty bitmap instead of blending over the previous colour.
                    for (int i = 0; i < w; i++) {
                        pixels[i] = Color.TRANSPARENT;
                    }
                    canvasView.lipBitmap.setPixels(pixels, 0, canvasView.lipRect.width(), 0, 0, canvasView.lipRect.width(), canvasView.lipRect.height());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(final Void aVoid) {
            // Runs on the UI thread after the background work, so the layer refresh and redraw are
            // safe to do from here.
            canvasView.refreshLayers();
            canvasView.invalidate();
        }
    }

    /**
     * Finds the face and its landmark points in doInBackground. onPostExecute then turns them into
     * mode-specific paths and buffers and starts the first render.
     */
    public final class FaceRegionTask extends BackgroundTask {
        public final BeautyCanvasView canvasView;
        public final MakeupFragment fragment = MakeupFragment.this;

        public FaceRegionTask(BeautyCanvasView canvasView) {
            this.canvasView = canvasView;
        }

        @Override
        public Object doInBackground(Object obj) {
            BeautyCanvasView beautyView = canvasView;
            try {
                // Keep the bounds of the largest detected face
                int[] detectedBounds = faceBounds;
                faceBounds = new int[4];
                int maxArea = 0;
                // Each face uses four ints, and its area is (right − left) × (bottom − top). For
                // {10,20,110,170, 0,0,50,50} the areas are 15000 and 2500, so the first face is
                // kept. The strict > keeps the earlier face on a tie. If no area is positive,
                // faceBounds stays all zero.
                for (int faceIndex = 0; faceIndex < detectedBounds.length / 4; faceIndex++) {
                    int area = (detectedBounds[faceIndex * 4 + 2] - detectedBounds[faceIndex * 4]) * (detectedBounds[faceIndex * 4 + 3] - detectedBounds[faceIndex * 4 + 1]);
                    if (area > maxArea) {
                        maxArea = area;
                        faceBounds[0] = Math.max(0, detectedBounds[faceIndex * 4]);
                        faceBounds[1] = Math.max(0, detectedBounds[faceIndex * 4 + 1]);
                        faceBounds[2] = Math.min(detectedBounds[faceIndex * 4 + 2], sourceBitmap.getWidth());
                        faceBounds[3] = Math.min(detectedBounds[faceIndex * 4 + 3], sourceBitmap.getHeight());
                    }
                }
                // The point sublists are copied by index: for lips 12 outer points (23–34) and 8
                // inner points (35–42), and for eyes six points each (17–22 and 11–16). A list
                // shorter than 43 makes subList throw, which the catch below handles.
                beautyView.landmarks = new k_2(touchPoints, faceBounds);
                if (TypeMatcher.matches(beautyType, 1)) {
                    beautyView.outerLipPoints.addAll(((List) beautyView.landmarks.b).subList(23, 35));
                    beautyView.innerLipPoints.addAll(((List) beautyView.landmarks.b).subList(35, 43));
                } else if (TypeMatcher.matches(beautyType, 2)) {
                    // Cheek points come from the landmark object's b() and c() methods rather than
                    // from index ranges of b.
                    beautyView.leftCheekPoints.addAll(beautyView.landmarks.b());
                    beautyView.rightCheekPoints.addAll(beautyView.landmarks.c());
                } else if (TypeMatcher.matches(beautyType, 3)) {
                    beautyView.outerLipPoints.addAll(((List) beautyView.landmarks.b).subList(23, 35));
                    beautyView.innerLipPoints.addAll(((List) beautyView.landmarks.b).subList(35, 43));
                    beautyView.leftEyePoints.addAll(((List) beautyView.landmarks.b).subList(17, 23));
                    beautyView.rightEyePoints.addAll(((List) beautyView.landmarks.b).subList(11, 17));
                }
                // faceRect is the same Rect object as landmarks.a, so this widening also changes
                // what the blush setup later reads from landmarks.a. Each side uses the width or
                // height after the earlier edits: for 100..300 on both axes, left becomes 75, top
                // becomes 0, right becomes 328 (225/8 = 28) and bottom becomes 337 (300/8 = 37),
                // each clamped to the bitmap.
                beautyView.faceRect = (Rect) beautyView.landmarks.a;
                beautyView.faceRect.left = Math.max(0, beautyView.faceRect.left - beautyView.faceRect.width() / 8);
                beautyView.faceRect.top = Math.max(0, beautyView.faceRect.top - beautyView.faceRect.height() / 2);
                beautyView.faceRect.right = Math.max(0, Math.min(sourceBitmap.getWidth(), beautyView.faceRect.right + beautyView.faceRect.width() / 8));
                beautyView.faceRect.bottom = Math.max(0, Math.min(sourceBitmap.getHeight(), beautyView.faceRect.bottom + beautyView.faceRect.height() / 8));
            } catch (Exception unused) {
                // On any failure the b_2 runnable is posted to the UI thread. The method still
                // returns true below, so onPostExecute runs with whatever points were gathered
                // before the exception.
                activity.runOnUiThread(new b_2(this, 14));
            }
            return true;
        }

        @Override
        public void onPostExecute(Object obj) {
            // doInBackground returns true on both of its paths, so this branch is taken every time
            // the task finishes.
            if ((boolean) obj) {
                showOverlay = true;
                if (TypeMatcher.matches(beautyType, 1)) {
                    BeautyCanvasView beautyView = MakeupFragment.this.canvasView;
                    // The lip geometry is built only once. Later runs skip straight to
                    // ApplyMaskTask with the stored paths and buffers.
                    if (!beautyView.lipInitialized) {
                        ArrayList outerLip = beautyView.outerLipPoints;
                        if (outerLip != null && outerLip.size() != 0) {
                            // Starts from BeautyUtils.createPath over the outer points. The loop
                            // further down appends a second contour through the same points to
                            // this path.
                            beautyView.lipPath = BeautyUtils.createPath(outerLip);
                            ArrayList innerLip = beautyView.innerLipPoints;
                            if (innerLip != null && innerLip.size() != 0) {
                                beautyView.innerLipPath = BeautyUtils.createPath(innerLip);
                                // Neighbouring points of the last two vertices are read but not used
                                for (int i = outerLip.size() - 2; i < outerLip.size(); i++) {
                                    if (i >= 0) {
                                        float x = ((TouchPoint) outerLip.get(i)).point.x;
                                        float y = ((TouchPoint) outerLip.get(i)).point.y;
                                        if (i == 0) {
                                            float nextX = ((TouchPoint) outerLip.get(i + 1)).point.x;
                                            float nextY = ((TouchPoint) outerLip.get(i + 1)).point.y;
                                        } else if (i == outerLip.size() - 1) {
                                            float prevX = ((TouchPoint) outerLip.get(i - 1)).point.x;
                                            float prevY = ((TouchPoint) outerLip.get(i - 1)).point.y;
                                        } else {
                                            float nextX = ((TouchPoint) outerLip.get(i + 1)).point.x;
                                            float nextY = ((TouchPoint) outerLip.get(i + 1)).point.y;
                                            float prevX = ((TouchPoint) outerLip.get(i - 1)).point.x;
                                            float prevY = ((TouchPoint) outerLip.get(i - 1)).point.y;
                                        }
                                    }
                                }
                                // The second contour runs through the outer lip points. Each
                                // cubicTo uses the previous point and the current point as its own
                                // control points (the ±0.0F changes nothing), so every segment is
                                // a straight line between neighbours.
                                boolean firstPoint = true;
                                for (int i = 0; i < outerLip.size(); i++) {
                                    float x = ((TouchPoint) outerLip.get(i)).point.x;
                                    float y = ((TouchPoint) outerLip.get(i)).point.y;
                                    if (firstPoint) {
                                        beautyView.lipPath.moveTo(x, y);
                                        firstPoint = false;
                                    } else {
                                        float prevX = ((TouchPoint) outerLip.get(i - 1)).point.x;
                                        float prevY = ((TouchPoint) outerLip.get(i - 1)).point.y;
                                        beautyView.lipPath.cubicTo(prevX + 0.0F, prevY + 0.0F, x - 0.0F, y - 0.0F, x, y);
                                    }
                                }
                                // lipRect comes from BeautyUtils.getPathBounds with the base
                                // bitmap and 5 as arguments. Both lip paths are then shifted by
                                // its top-left corner so they draw at the origin of the lip-sized
                                // mask bitmap.
                                Rect lipBounds = BeautyUtils.getPathBounds(beautyView.lipPath, beautyView.baseBitmap, 5);
                                beautyView.lipRect = lipBounds;
                                beautyView.lipPath.offset(-lipBounds.left, -lipBounds.top);
                                beautyView.innerLipPath.offset(-beautyView.lipRect.left, -beautyView.lipRect.top);
                                // The fill paint has a 5-pixel normal blur, which softens the
                                // colour's outer edge. FILL_AND_STROKE also covers the outline
                                // itself.
                                beautyView.lipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                beautyView.lipPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                beautyView.lipPaint.setMaskFilter(new BlurMaskFilter(5.0F, BlurMaskFilter.Blur.NORMAL));
                                beautyView.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                beautyView.clearPaint.setColor(Color.TRANSPARENT);
                                beautyView.clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                beautyView.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                beautyView.clearPaint.setMaskFilter(new BlurMaskFilter(2.0F, BlurMaskFilter.Blur.NORMAL));
                                // Bitmap.createBitmap throws on a zero width or height, so the
                                // buffers are only made for a non-empty lip rectangle. lipPixels
                                // keeps the original lip pixels that ApplyMaskTask multiplies
                                // against.
                                if (beautyView.lipRect.height() * beautyView.lipRect.width() > 0) {
                                    beautyView.lipPixels = new int[beautyView.lipRect.height() * beautyView.lipRect.width()];
                                    beautyView.baseBitmap.getPixels(beautyView.lipPixels, 0, beautyView.lipRect.width(),
                                            beautyView.lipRect.left, beautyView.lipRect.top,
                                            beautyView.lipRect.width(), beautyView.lipRect.height());
                                    // Any previous mask is recycled before the reference is
                                    // replaced, so its pixel memory is freed instead of left for
                                    // the garbage collector.
                                    if (beautyView.lipBitmap != null && !beautyView.lipBitmap.isRecycled()) {
                                        beautyView.lipBitmap.recycle();
                                    }
                                    beautyView.lipBitmap = Bitmap.createBitmap(beautyView.lipRect.width(), beautyView.lipRect.height(),
                                            Bitmap.Config.ARGB_8888);
                                    if (beautyView.lipBitmap != null && !beautyView.lipBitmap.isRecycled()) {
                                        beautyView.lipCanvas = new Canvas(beautyView.lipBitmap);
                                        beautyView.lipBitmapPaint = new Paint();
                                        // The flag is set only after the bitmap and canvas exist.
                                        // If any earlier check fails, this branch leaves
                                        // lipInitialized false.
                                        beautyView.lipInitialized = true;
                                    }
                                }
                            }
                        }
                    }
                    // Started even when setup stopped early. ApplyMaskTask's own null check then
                    // skips the drawing.
                    new ApplyMaskTask(MakeupFragment.this.canvasView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                } else if (TypeMatcher.matches(beautyType, 2)) {
                    BeautyCanvasView beautyView = MakeupFragment.this.canvasView;
                    if (!beautyView.blushInitialized) {
                        Log.e("BlushInit", "===========()");
                        int blurRadius;
                        // The blur scales with the face: an expanded face rectangle 240 pixels
                        // wide gives 240 / 12 = 20. Without landmarks the radius is 50.
                        if (beautyView.landmarks != null) {
                            blurRadius = ((Rect) beautyView.landmarks.a).width() / 12;
                        } else {
                            blurRadius = 50;
                        }
                        ArrayList leftCheek = beautyView.leftCheekPoints;
                        // Both cheeks need points. If either list is empty, no blush geometry is
                        // built and BlushTask later finds blushBitmapPaint null and does nothing.
                        if (leftCheek != null && leftCheek.size() != 0) {
                            ArrayList rightCheek = beautyView.rightCheekPoints;
                            if (rightCheek != null && rightCheek.size() != 0) {
                                // Works on copies so that removing the end points below leaves the
                                // view's stored cheek lists untouched.
                                ArrayList leftPoints = new ArrayList<>();
                                leftPoints.addAll(leftCheek);
                                ArrayList rightPoints = new ArrayList<>();
                                rightPoints.addAll(rightCheek);
                                if (leftPoints.size() == 0) {
                                    if (beautyView.landmarks != null && beautyView.landmarks.b().size() != 0) {
                                        leftPoints.addAll(beautyView.landmarks.b());
                                    }
                                }
                                if (leftPoints.size() == 0) {
                                    beautyView.leftBlushPath = new Path();
                                } else {
                                    // The first and last cheek points are dropped before the path
                                    // is built. The get(2) calls below therefore need at least
                                    // five points in the original list.
                                    leftPoints.remove(0);
                                    leftPoints.remove(leftPoints.size() - 1);
                                    beautyView.leftBlushPath = BeautyUtils.createPath(leftPoints);
                                }
                                // leftBlushRect comes from getPathBounds with blurRadius passed
                                // in. The path is then shifted into the bitmap's local
                                // coordinates.
                                Rect leftBounds = BeautyUtils.getPathBounds(beautyView.leftBlushPath, beautyView.baseBitmap, blurRadius);
                                beautyView.leftBlushRect = leftBounds;
                                beautyView.leftBlushPath.offset(-leftBounds.left, -leftBounds.top);
                                // A previous left-cheek bitmap is recycled before a new one of the
                                // current size is made.
                                if (beautyView.leftBlushBitmap != null) {
                                    beautyView.leftBlushBitmap.recycle();
                                }
                                beautyView.leftBlushBitmap = Bitmap.createBitmap(beautyView.leftBlushRect.width(), beautyView.leftBlushRect.height(),
                                        Bitmap.Config.ARGB_8888);
                                if (beautyView.leftBlushBitmap != null && !beautyView.leftBlushBitmap.isRecycled()) {
                                    beautyView.leftBlushCanvas = new Canvas(beautyView.leftBlushBitmap);
                                    beautyView.blushPaint = new Paint();
                                    beautyView.blushPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                                    // Shrink the cheek shape around its top centre
                                    Matrix leftMatrix = new Matrix();
                                    if (leftPoints.size() != 0) {
                                        // Scales the cheek shape to 65% width and 50% height
                                        // around a pivot set in bitmap-local coordinates. The
                                        // pivot's x is halfway between points 0 and 2, and its y
                                        // is that of point 0. With x0 = 100, x2 = 160 and a rect
                                        // left of 80, the pivot x is 30 + 100 − 80 = 50.
                                        leftMatrix.setScale(0.65F, 0.5F,
                                                (((TouchPoint) leftPoints.get(2)).point.x - ((TouchPoint) leftPoints.get(0)).point.x) / 2.0F
                                                        + ((TouchPoint) leftPoints.get(0)).point.x - beautyView.leftBlushRect.left,
                                                ((TouchPoint) leftPoints.get(0)).point.y - beautyView.leftBlushRect.top);
                                    }
                                    beautyView.leftBlushPath.transform(leftMatrix);
                                    // blushBitmapPaint is created here, ahead of the right-cheek
                                    // steps. BlushTask checks only this field before drawing.
                                    beautyView.blushBitmapPaint = new Paint();
                                    beautyView.leftBlushPixels = new int[beautyView.leftBlushRect.height() * beautyView.leftBlushRect.width()];
                                    if (rightPoints.size() == 0) {
                                        if (beautyView.landmarks != null && beautyView.landmarks.c().size() != 0) {
                                            rightPoints.addAll(beautyView.landmarks.c());
                                        }
                                    }
                                    if (rightPoints.size() == 0) {
                                        beautyView.rightBlushPath = new Path();
                                    } else {
                                        rightPoints.remove(0);
                                        rightPoints.remove(rightPoints.size() - 1);
                                        beautyView.rightBlushPath = BeautyUtils.createPath(rightPoints);
                                    }
                                    Rect rightBounds = BeautyUtils.getPathBounds(beautyView.rightBlushPath, beautyView.baseBitmap, blurRadius);
                                    beautyView.rightBlushRect = rightBounds;
                                    beautyView.rightBlushPath.offset(-rightBounds.left, -rightBounds.top);
                                    beautyView.rightBlushBitmap = Bitmap.createBitmap(beautyView.rightBlushRect.width(), beautyView.rightBlushRect.height(),
                                            Bitmap.Config.ARGB_8888);
                                    if (beautyView.rightBlushBitmap != null && !beautyView.rightBlushBitmap.isRecycled()) {
                                        beautyView.rightBlushCanvas = new Canvas(beautyView.rightBlushBitmap);
                                        Matrix rightMatrix = new Matrix();
                                        if (rightPoints.size() != 0) {
                                            // Mirror of the left pivot: x0 − (x0 − x2) / 2 is the
                                            // same midpoint between points 0 and 2, written for a
                                            // cheek whose points run the other way.
                                            rightMatrix.setScale(0.65F, 0.5F,
                                                    ((TouchPoint) rightPoints.get(0)).point.x
                                                            - (((TouchPoint) rightPoints.get(0)).point.x - ((TouchPoint) rightPoints.get(2)).point.x) / 2.0F
                                                            - beautyView.rightBlushRect.left,
                                                    ((TouchPoint) rightPoints.get(0)).point.y - beautyView.rightBlushRect.top);
                                        }
                                        beautyView.rightBlushPath.transform(rightMatrix);
                                        beautyView.rightBlushPixels = new int[beautyView.rightBlushRect.height() * beautyView.rightBlushRect.width()];
                                        // Marked as done only after both cheek bitmaps, canvases
                                        // and paths exist.
                                        beautyView.blushInitialized = true;
                                    }
                                }
                            }
                        }
                    }
                    // Queued on the serial executor like the slider's renders, so this first
                    // render finishes before any later one starts.
                    new BlushTask(MakeupFragment.this.canvasView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                } else if (TypeMatcher.matches(beautyType, 3)) {
                    BeautyCanvasView beautyView = MakeupFragment.this.canvasView;
                    // The face geometry is built once. A bitmap left from an earlier setup is
                    // recycled before a new one is allocated.
                    if (!beautyView.faceInitialized) {
                        if (beautyView.faceBitmap != null) {
                            beautyView.faceBitmap.recycle();
                        }
                        Rect faceRect = beautyView.faceRect;
                        // A zero-sized face rectangle, for example after the exception path above,
                        // skips all face setup. ShadowTask then stops at its null check.
                        if (faceRect != null && faceRect.width() != 0 && beautyView.faceRect.height() != 0) {
                            if (beautyView.faceRect.height() * beautyView.faceRect.width() > 0) {
                                beautyView.faceBitmap = Bitmap.createBitmap(beautyView.faceRect.width(), beautyView.faceRect.height(),
                                        Bitmap.Config.ARGB_8888);
                                if (beautyView.faceBitmap != null && !beautyView.faceBitmap.isRecycled()) {
                                    beautyView.faceCanvas = new Canvas(beautyView.faceBitmap);
                                    // A closed rectangle covering the whole face bitmap, in local
                                    // coordinates.
                                    beautyView.faceOutlinePath = new Path();
                                    beautyView.faceOutlinePath.moveTo(beautyView.faceRect.width() * 0.0F, beautyView.faceRect.height() * 0.0F);
                                    beautyView.faceOutlinePath.lineTo(beautyView.faceRect.width() * 1.0F, beautyView.faceRect.height() * 0.0F);
                                    beautyView.faceOutlinePath.lineTo(beautyView.faceRect.width() * 1.0F, beautyView.faceRect.height() * 1.0F);
                                    beautyView.faceOutlinePath.lineTo(beautyView.faceRect.width() * 0.0F, beautyView.faceRect.height() * 1.0F);
                                    beautyView.faceOutlinePath.lineTo(beautyView.faceRect.width() * 0.0F, beautyView.faceRect.height() * 0.0F);
                                    beautyView.faceOutlinePath.close();
                                    beautyView.faceTintPaint = new Paint();
                                    // The tint blur is a sixth of the face width: a 300-pixel-wide
                                    // face gives a radius of 50.
                                    beautyView.faceTintPaint.setMaskFilter(new BlurMaskFilter(beautyView.faceRect.width() / 6,
                                            BlurMaskFilter.Blur.NORMAL));
                                    // Allocated only when missing and then reused. Its length has
                                    // to match the face rectangle that ShadowTask reads into it.
                                    if (beautyView.facePixels == null) {
                                        beautyView.facePixels = new int[beautyView.faceRect.height() * beautyView.faceRect.width()];
                                    }
                                    beautyView.faceBitmapPaint = new Paint();
                                    ArrayList rightEye = beautyView.rightEyePoints;
                                    if (rightEye != null && rightEye.size() != 0) {
                                        beautyView.rightEyePath = BeautyUtils.createPath(rightEye);
                                        ArrayList leftEye = beautyView.leftEyePoints;
                                        if (leftEye != null && leftEye.size() != 0) {
                                            beautyView.leftEyePath = BeautyUtils.createPath(leftEye);
                                            ArrayList outerLip = beautyView.outerLipPoints;
                                            if (outerLip != null && outerLip.size() != 0) {
                                                beautyView.mouthPath = BeautyUtils.createPath(outerLip);
                                                // Corner triangles of the face area
                                                beautyView.topLeftPath = new Path();
                                                beautyView.topLeftPath.moveTo(0.0F, 0.0F);
                                                beautyView.topLeftPath.lineTo(beautyView.faceRect.width() / 3, 0.0F);
                                                beautyView.topLeftPath.lineTo(0.0F, beautyView.faceRect.height() / 2);
                                                beautyView.topLeftPath.lineTo(0.0F, 0.0F);
                                                beautyView.topLeftPath.close();
                                                beautyView.topRightPath = new Path();
                                                beautyView.topRightPath.moveTo(beautyView.faceRect.width() * 0.66F, 0.0F);
                                                beautyView.topRightPath.lineTo(beautyView.faceRect.width(), 0.0F);
                                                beautyView.topRightPath.lineTo(beautyView.faceRect.width(), beautyView.faceRect.height() / 2);
                                                beautyView.topRightPath.lineTo(beautyView.faceRect.width() * 0.66F, 0.0F);
                                                beautyView.topRightPath.close();
                                                beautyView.bottomRightPath = new Path();
                                                beautyView.bottomRightPath.moveTo(beautyView.faceRect.width(), beautyView.faceRect.height());
                                                beautyView.bottomRightPath.lineTo(beautyView.faceRect.width() / 2, beautyView.faceRect.height());
                                                beautyView.bottomRightPath.lineTo(beautyView.faceRect.width(), beautyView.faceRect.height() / 2);
                                                beautyView.bottomRightPath.lineTo(beautyView.faceRect.width(), beautyView.faceRect.height());
                                                beautyView.bottomRightPath.close();
                                                beautyView.bottomLeftPath = new Path();
                                                beautyView.bottomLeftPath.moveTo(0.0F, beautyView.faceRect.height());
                                                beautyView.bottomLeftPath.lineTo(beautyView.faceRect.width() / 2, beautyView.faceRect.height());
                                                beautyView.bottomLeftPath.lineTo(0.0F, beautyView.faceRect.height() / 2);
                                                beautyView.bottomLeftPath.lineTo(0.0F, beautyView.faceRect.height());
                                                beautyView.bottomLeftPath.close();
                                                // The eye and mouth paths were built in whole-image
                                                // coordinates. They are shifted by faceRect's corner
                                                // to line up with the face bitmap.
                                                beautyView.rightEyePath.offset(-beautyView.faceRect.left, -beautyView.faceRect.top);
                                                beautyView.leftEyePath.offset(-beautyView.faceRect.left, -beautyView.faceRect.top);
                                                beautyView.mouthPath.offset(-beautyView.faceRect.left, -beautyView.faceRect.top);
                                                // Set last. ShadowTask checks topLeftPath, which is
                                                // assigned just above, before it draws anything.
                                                beautyView.faceInitialized = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    new ShadowTask(MakeupFragment.this.canvasView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                }
            }
        }

        @Override
        public void onPreExecute() {
        }
    }

    /**
     * Cheek render. It paints each blurred, shrunk cheek shape in the palette colour on its own
     * bitmap, composites it over a fresh copy of the base image, then clears that bitmap.
     */
    public final class BlushTask extends AsyncTask<Void, Void, Void> {
        public final BeautyCanvasView canvasView;

        public BlushTask(final BeautyCanvasView canvasView) {
            this.canvasView = canvasView;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(final Void... voids) {
            // blushBitmapPaint is only set once blush setup reaches the left-cheek bitmap. Without
            // it, this run draws nothing.
            if (canvasView.blushBitmapPaint == null) {
                return null;
            }
            // Resets the output to the base image, so blush strength follows the slider instead of
            // adding up over repeated renders.
            canvasView.outputCanvas.drawBitmap(canvasView.baseBitmap, 0, 0, null);
            canvasView.intensity = brushSize;
            // Same scale as the lips: size 15 gives alpha 90.
            canvasView.blushBitmapPaint.setAlpha(canvasView.intensity * 6);

            int w = canvasView.leftBlushRect.width() * canvasView.leftBlushRect.height();
            int[] pixels = new int[w];

            canvasView.blushPaint.setColor(BeautyUtils.cheekColors[colorIndex]);
            // blushPaint carries the blur radius chosen at setup, so the cheek shape is drawn with
            // soft edges in the selected palette colour.
            canvasView.leftBlushCanvas.drawPath(canvasView.leftBlushPath, canvasView.blushPaint);
            canvasView.baseBitmap.getPixels(pixels, 0,
                    canvasView.leftBlushRect.width(), canvasView.leftBlushRect.left, canvasView.leftBlushRect.top,
                    canvasView.leftBlushRect.width(), canvasView.leftBlushRect.height());
            canvasView.leftBlushBitmap.getPixels(canvasView.leftBlushPixels, 0,
                    canvasView.leftBlushRect.width(), 0, 0,
                    canvasView.leftBlushRect.width(), canvasView.leftBlushRect.height());
            canvasView.leftBlushBitmap.setPixels(canvasView.leftBlushPixels, 0,
                    canvasView.leftBlushRect.width(), 0, 0,
                    canvasView.leftBlushRect.width(), canvasView.leftBlushRect.height());

            // After the left cheek is composited, its bitmap is cleared using the same pixel
            // buffer filled with transparent. The right cheek then gets the same treatment with
            // its own size.
            if (canvasView.leftBlushBitmap != null && !canvasView.leftBlushBitmap.isRecycled()) {
                canvasView.outputCanvas.drawBitmap(canvasView.leftBlushBitmap, canvasView.leftBlushRect.left, canvasView.leftBlushRect.top, canvasView.blushBitmapPaint);
                for (int i = 0; i < w; i++) pixels[i] = Color.TRANSPARENT;
                canvasView.leftBlushBitmap.setPixels(pixels, 0,
                        canvasView.leftBlushRect.width(), 0, 0,
                        canvasView.leftBlushRect.width(), canvasView.leftBlushRect.height());
                // The right cheek's rectangle can differ in size from the left, so the buffer is
                // sized again before it is reused.
                w = canvasView.rightBlushRect.width() * canvasView.rightBlushRect.height();
                pixels = new int[w];

                canvasView.rightBlushCanvas.drawPath(canvasView.rightBlushPath, canvasView.blushPaint);
                canvasView.baseBitmap.getPixels(pixels, 0,
                        canvasView.rightBlushRect.width(), canvasView.rightBlushRect.left, canvasView.rightBlushRect.top,
                        canvasView.rightBlushRect.width(), canvasView.rightBlushRect.height());
                canvasView.rightBlushBitmap.getPixels(canvasView.rightBlushPixels, 0,
                        canvasView.rightBlushRect.width(), 0, 0,
                        canvasView.rightBlushRect.width(), canvasView.rightBlushRect.height());
                canvasView.rightBlushBitmap.setPixels(canvasView.rightBlushPixels, 0,
                        canvasView.rightBlushRect.width(), 0, 0,
                        canvasView.rightBlushRect.width(), canvasView.rightBlushRect.height());

                if (canvasView.rightBlushBitmap != null && !canvasView.rightBlushBitmap.isRecycled()) {
                    canvasView.outputCanvas.drawBitmap(canvasView.rightBlushBitmap, canvasView.rightBlushRect.left, canvasView.rightBlushRect.top, canvasView.blushBitmapPaint);
                    // Clearing the right-cheek bitmap leaves it empty for the next slider release.
                    for (int i = 0; i < w; i++) pixels[i] = Color.TRANSPARENT;
                    canvasView.rightBlushBitmap.setPixels(pixels, 0,
                            canvasView.rightBlushRect.width(), 0, 0,
                            canvasView.rightBlushRect.width(), canvasView.rightBlushRect.height());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(final Void aVoid) {
            canvasView.refreshLayers();
            canvasView.invalidate();
        }
    }

    /**
     * Whole-face tint. It paints a blurred colour oval with white cut-outs, multiplies it with the
     * original face pixels under a fade toward the edges, and composites the result over a fresh
     * base.
     */
    public final class ShadowTask extends AsyncTask<Void, Void, Void> {
        public final BeautyCanvasView canvasView;

        public ShadowTask(final BeautyCanvasView canvasView) {
            this.canvasView = canvasView;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(final Void... voids) {
            // Both fields are set only by a completed face setup. Otherwise the render is skipped.
            if (canvasView.faceBitmapPaint == null || canvasView.topLeftPath == null) {
                return null;
            }
            canvasView.outputCanvas.drawBitmap(canvasView.baseBitmap, 0, 0, null);
            canvasView.intensity = brushSize;
            // Stronger scale than lips and cheeks: size 15 gives alpha 150, and 25 gives 250.
            canvasView.faceBitmapPaint.setAlpha(canvasView.intensity * 10);

            int w = canvasView.faceRect.width() * canvasView.faceRect.height();
            int[] pixels = new int[w];

            canvasView.faceTintPaint.setColor(BeautyUtils.faceColors[colorIndex]);
            // The oval fills the face bitmap's bounds and is blurred by the width/6 mask filter
            // set at setup.
            canvasView.faceCanvas.drawOval(new RectF(0, 0, canvasView.faceRect.width(), canvasView.faceRect.height()), canvasView.faceTintPaint);

            // Eyes and mouth are painted white with a 10-pixel blur. Those pixels multiply against
            // white instead of the tint colour, so the tint does not settle there.
            Paint mBlurPaint = new Paint();
            mBlurPaint.setColor(Color.WHITE);
            mBlurPaint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL));
            canvasView.faceCanvas.drawPath(canvasView.rightEyePath, mBlurPaint); // Right eye
            canvasView.faceCanvas.drawPath(canvasView.leftEyePath, mBlurPaint); // Left eye
            canvasView.faceCanvas.drawPath(canvasView.mouthPath, mBlurPaint); // Lip

            // The corner triangles get a wider blur of width/12, so the white fades gradually into
            // the tinted oval.
            mBlurPaint.setMaskFilter(new BlurMaskFilter(canvasView.faceRect.width() / 12, BlurMaskFilter.Blur.NORMAL));
            canvasView.faceCanvas.drawPath(canvasView.topLeftPath, mBlurPaint); // Top left
            canvasView.faceCanvas.drawPath(canvasView.topRightPath, mBlurPaint); // Top right
            canvasView.faceCanvas.drawPath(canvasView.bottomRightPath, mBlurPaint); // Right bottom
            canvasView.faceCanvas.drawPath(canvasView.bottomLeftPath, mBlurPaint); // Left bottom

            // pixels holds the original face region taken from the base image. facePixels holds
            // the painted tint mask at the same positions.
            canvasView.baseBitmap.getPixels(pixels, 0,
                    canvasView.faceRect.width(), canvasView.faceRect.left, canvasView.faceRect.top,
                    canvasView.faceRect.width(), canvasView.faceRect.height());
            canvasView.faceBitmap.getPixels(canvasView.facePixels, 0,
                    canvasView.faceRect.width(), 0, 0,
                    canvasView.faceRect.width(), canvasView.faceRect.height());
            int[] pixels2 = canvasView.facePixels;
            int width = canvasView.faceRect.width();
            int height = canvasView.faceRect.height();
            // The first palette entry doubles each product. The min against maxColorValue below
            // keeps the doubled channels from going past the top of the range.
            int value = 1;
            if (colorIndex == 0) {
                value = 2;
            }
            // Edge fade: col and row are positions from 0 to 1. Values between 0.2 and 0.8 are
            // flattened to 0.2, and values from 0.8 up are mirrored to 1 − value, so each ramps
            // from 0 at the edges to 0.2 inside. The alpha is col × 3000 × row, about 120 in the
            // middle, 60 at col 0.1 with row 0.2, and 0 on the border.
            for (int i = 0; i < pixels2.length; i++) {
                // Only painted mask pixels are blended. Transparent ones stay transparent and
                // leave the photo unchanged.
                if (pixels2[i] != Color.TRANSPARENT) {
                    float col = (float) (i % width) / width;
                    float row = (float) (i / width) / height;
                    int a1 = Color.red(pixels[i]);
                    int b1 = Color.green(pixels[i]);
                    int g1 = Color.blue(pixels[i]);
                    int a2 = Color.red(pixels2[i]);
                    int b2 = Color.green(pixels2[i]);
                    int g2 = Color.blue(pixels2[i]);
                    if (col > 0.2f && col < 0.8f) col = 0.2f;
                    else if (col >= 0.8f) col = 1 - col;
                    if (row > 0.2f && row < 0.8f) row = 0.2f;
                    else if (row >= 0.8f) row = 1 - row;
                    col = col * 3000f * row;
                    int a = Color.argb((int) col,
                            Math.min(BeautyUtils.maxColorValue, a1 * value * a2 / BeautyUtils.maxColorValue),
                            Math.min(BeautyUtils.maxColorValue, b1 * value * b2 / BeautyUtils.maxColorValue),
                            Math.min(BeautyUtils.maxColorValue, g1 * value * g2 / BeautyUtils.maxColorValue)
                    );
                    pixels2[i] = a;
                }
            }
            // Writes the blended pixels back into the face bitmap before it is drawn onto the
            // output at faceRect's corner.
            canvasView.faceBitmap.setPixels(canvasView.facePixels, 0,
                    canvasView.faceRect.width(), 0, 0,
                    canvasView.faceRect.width(), canvasView.faceRect.height());

            if (canvasView.faceBitmap != null && !canvasView.faceBitmap.isRecycled()) {
                // faceBitmapPaint's alpha from the slider scales the whole blended layer on top of
                // the per-pixel fade.
                canvasView.outputCanvas.drawBitmap(canvasView.faceBitmap, canvasView.faceRect.left, canvasView.faceRect.top, canvasView.faceBitmapPaint);
            }
            return null;
        }

        @Override
        public void onPostExecute(final Void aVoid) {
            canvasView.refreshLayers();
            canvasView.invalidate();
        }
    }

    /**
     * Save flow. onPreExecute shows the loading state, doInBackground fetches the finished bitmap,
     * and onPostExecute either hides the loading state and closes on a null result, or passes the
     * bitmap to ScaleResultCallback.
     */
    public final class SaveTask extends BackgroundTask {
        public final MakeupFragment fragment = MakeupFragment.this;

        @Override
        public Object doInBackground(Object obj) {
            // Fetches the composed result from the canvas view; the task's result object is that
            // bitmap, or null.
            return canvasView.getFinalBitmap();
        }

        @Override
        public void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            // With no bitmap, the loading state set in onPreExecute is reversed and the dialog
            // closes without handing anything on.
            if (bitmap == null) {
                activity.runOnUiThread(new VisibilityRunnable2(MakeupFragment.this, false, 0));
                dismissSafely();
            } else {
                // Gives the bitmap to ScaleResultCallback through DelayedExecutor.schedule, with
                // 60000 as the second argument.
                DelayedExecutor.schedule(new ScaleResultCallback(this, bitmap), 60000);
            }
        }

        @Override
        public void onPreExecute() {
            // The same VisibilityRunnable2 call as on failure, but with true, posted to the UI
            // thread before the background work starts.
            activity.runOnUiThread(new VisibilityRunnable2(MakeupFragment.this, true, 0));
        }
    }
}
