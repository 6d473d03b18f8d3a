/*
 * Runs a full-screen dialog that edits the eye areas of the static originalBitmap, shown through a
 * BeautyCanvasView. onCreateView builds the UI, wraps originalBitmap in the canvas view and starts
 * FaceDetectTask at once. That task picks the largest face box, fills the view's left and right
 * point lists, and prepares the paths, bounds and bitmaps that the later work reads. Releasing the
 * seek bar then queues one of four render tasks, chosen by mode, on AsyncTask's serial executor.
 * Each of those tasks redraws baseBitmap onto the shared outputCanvas, draws its effect using the
 * shared brushSize, and then refreshes and invalidates the view on the UI thread.
 */
package zalvinix;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.n_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.l_2;
import com.alrotix.zalvinix.photoeditor.R;

import app.adapters.BeautyAdapter;
import app.adapters.ColorArrayAdapter;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import config.AdConfig;
import editor.BeautyCanvasView;
import editor.TouchPoint;
import listeners.BlurResultListener;
import listeners.RecyclerTouchListener;
import app.tasks.ViewTaskRunnable;
import tasks.BackgroundTask;
import utils.BeautyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment handles its own button clicks, before/after touches and BeautyAdapter callbacks,
 * and it uses the activity field it inherits for the busy check, UI-thread posts and animation
 * loading.
 */
public class ToolEditFragment extends BaseEditorDialogFragment
        implements View.OnClickListener, View.OnTouchListener, BeautyAdapter.BeautyListener {
    /**
     * Static, so it is shared across every instance of the fragment and must be set, and not
     * recycled, before onCreateView runs; otherwise the dialog dismisses itself. It is also the
     * "before" image shown while the top-level list is visible.
     */
    public static Bitmap originalBitmap;
    /**
     * Multiplied by brushSize to give the paint alpha in ColorApplyTask: 23 gives 115 and the
     * maximum of 35 gives 175, both within the 0 to 255 range.
     */
    public final int alphaScale = 5;
    public BlurResultListener adHolder;
    public Animation seekBarAnimation;
    public Animation slideRightIn;
    public BeautyCanvasView editorView;
    /**
     * Flat array holding four ints per box, with the area taken as (c2 - c0) * (c3 - c1).
     * FaceDetectTask reads every box and then replaces the array with the single chosen box.
     */
    public int[] faceRect;
    /**
     * Passed together with faceRect into the k_2 object that FaceDetectTask stores as the view's
     * landmarks.
     */
    public List<TouchPoint> faces = new ArrayList<>();
    public SeekBar seekBar;
    public final BeautyAdapter recyclerAdapter = new BeautyAdapter(this);
    public LinearLayout beautyLayout;
    public ConstraintLayout loadingView;
    /**
     * Index into BeautyUtils.eyeColors that ColorApplyTask reads, so it must stay within that
     * array's bounds.
     */
    public int colorIndex = 0;
    /**
     * Mirrors the seek bar progress, from 0 to maxSize. Background tasks read it at the moment
     * they run, not when they were queued.
     */
    public int brushSize = 23;
    /**
     * Chooses which render task runs when the seek bar is released: 1 color, 2 mask, 3 shape, 4
     * lens. Any other value runs nothing.
     */
    public int mode = 0;
    public final int maxSize = 35;
    public ImageView saveFinalButton;
    public ImageView closeFinalButton;
    public ImageView saveButton;
    public ImageView closeButton;
    public TextView titleText;
    public ConstraintLayout saveControls;
    public RecyclerView bodyRecycler;
    public RecyclerView colorRecyclerView;
    public ColorArrayAdapter adapter;
    public ImageView beforeAfterView;
    public LinearLayout seekBarLayout;
    /**
     * Equal to 2. It halves lensSize to centre the lens, extends faceRect upward by half its
     * height, and doubles the brush in ShapeDrawTask.
     */
    public final int radiusDivisor = 2;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to be called before the dialog's content is added, and that is why
        // the window setup happens here, before the inflated view is returned.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
        View view = inflater.inflate(
                R.layout.fragment_eye,
                container,
                false
        );
        // With no usable source bitmap, the dialog closes and the bare view is returned, with no
        // listeners wired and no tasks started.
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            dismissSafely();
            return view;
        }
        AdConfig adConfig = AdManager.INSTANCE;
        ViewGroup adLayout = view.findViewById(R.id.bannerAdView);
		AdManager.showFunctionAds(adLayout, R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);
		loadingView = view.findViewById(R.id.loadingView);
		bodyRecycler = view.findViewById(R.id.recycler_view_body);
		n_2.c(0, bodyRecycler);
		bodyRecycler.setAdapter(recyclerAdapter);
		bodyRecycler.setHasFixedSize(true);
		beautyLayout = view.findViewById(R.id.beautyLayout);
		titleText = view.findViewById(R.id.textViewTitle);
		saveControls = view.findViewById(R.id.saveControlBottom);
		beforeAfterView = view.findViewById(R.id.beforeAfterEyeLayout);
		// Pressing and releasing this view toggles the before and after images through onTouch.
		beforeAfterView.setOnTouchListener(this);
		saveFinalButton = view.findViewById(R.id.imageViewSaveFinal);
		closeFinalButton = view.findViewById(R.id.imageViewCloseFinal);
		saveButton = view.findViewById(R.id.imageViewSave);
		closeButton = view.findViewById(R.id.imageViewClose);
		saveButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		saveFinalButton.setOnClickListener(this);
		closeFinalButton.setOnClickListener(this);
		AnimationUtils.loadAnimation(
				activity,
				R.anim.slide_down
		);
		seekBarAnimation = AnimationUtils.loadAnimation(
				activity,
				R.anim.slide_up
		);
		slideRightIn = AnimationUtils.loadAnimation(
				activity,
				R.anim.right_in
		);
		colorRecyclerView = view.findViewById(R.id
				.my_recycler_view);
		colorRecyclerView.setHasFixedSize(true);
		LinearLayoutManager recyclerLayout = new LinearLayoutManager(
				activity,
				LinearLayoutManager.HORIZONTAL,
				false
		);
		colorRecyclerView.setLayoutManager(recyclerLayout);
		// Item touches in the horizontal color strip are handed to SliderChangeListener, which
		// wraps this fragment.
		colorRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(activity, new SliderChangeListener(this)));
		// The canvas view owns the base, preview and output bitmaps and the canvases that every
		// task below draws on.
		editorView = new BeautyCanvasView(
				activity,
				originalBitmap
		);
		beautyLayout.addView(editorView);
		// Started right away, because the render tasks read the paths, bounds and bitmaps it
		// prepares on editorView.
		new FaceDetectTask(editorView).execute(null);
		seekBar = view.findViewById(R.id.seekBarSize);
		seekBarLayout = view.findViewById(R.id.bottmLayout);
		// The max is set before the progress, so the starting value of 23 already lies within the
		// 0 to 35 range.
		seekBar.setMax(maxSize);
		seekBar.setProgress(brushSize);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only records the value; no rendering happens until the user lifts their finger.
				brushSize = progress;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// SERIAL_EXECUTOR runs queued tasks one after another, so two renders never draw
				// into the shared outputCanvas at the same time. For example, mode 3 with progress
				// 10 runs ShapeDrawTask with a width of 20.
				if (mode == 1) {
					new ColorApplyTask(editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
				} else if (mode == 2) {
					new MaskDrawTask(editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
				} else if (mode == 3) {
					new ShapeDrawTask(editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
				} else if (mode == 4) {
					new LensRenderTask(editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
				}
			}
		});
		return view;
    }

	@Override
	public void onClick(View button) {
		// Clicks are ignored while the activity reports it is busy.
		if (activity.isBusy()) return;
        // Any accepted click reveals the before/after control, sliding it in from the right the
        // first time.
        if (beforeAfterView.getVisibility() == View.GONE) {
            beforeAfterView.setVisibility(View.VISIBLE);
            beforeAfterView.startAnimation(slideRightIn);
        }
        switch (button.getId()) {
            case R.id.imageViewSaveFinal:
				new SaveImageTask().execute(null);
				break;
			case R.id.imageViewCloseFinal:
				dismissSafely();
				break;
			case R.id.imageViewSave:
				// Shows the save controls and the loading overlay, then runs ViewTaskRunnable with
				// code 13 on a new thread.
				saveControls.setVisibility(View.VISIBLE);
				showLoading(true);
				new Thread(new ViewTaskRunnable(this, 13)).start();
				break;
			case R.id.imageViewClose:
				seekBar.setMax(maxSize);
				// At the top level, where the list is visible, close dismisses the dialog. Inside
				// a tool it goes back to the list: the canvas is reset to baseBitmap, the seek bar
				// is hidden and the list slides up.
				if (bodyRecycler.getVisibility() == View.VISIBLE) {
					dismissSafely();
					return;
				}
				saveControls.setVisibility(View.VISIBLE);
				editorView.displayCanvas.drawBitmap(editorView.baseBitmap, 0, 0, null);
				seekBarLayout.setVisibility(View.GONE);
				bodyRecycler.setVisibility(View.VISIBLE);
				bodyRecycler.startAnimation(seekBarAnimation);
				break;
		}
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        showLoading(false);
    }

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (bodyRecycler.getVisibility() != View.VISIBLE) {
					editorView.displayCanvas.drawBitmap(
							editorView.baseBitmap,
							0, 0, null
					);
					editorView.invalidate();
				} else {
					editorView.displayCanvas.drawBitmap(
							originalBitmap,
							0, 0, null
					);
					editorView.invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				if (bodyRecycler.getVisibility() != View.VISIBLE) {
					editorView.displayCanvas.drawBitmap(
							editorView.previewBitmap,
							0, 0, null
					);
					editorView.invalidate();
				} else {
					editorView.displayCanvas.drawBitmap(
							editorView.baseBitmap,
							0, 0, null
					);
					editorView.invalidate();
				}
				break;
		}
		return true;
	}

	/**
	 * Posts to the UI thread, so it can be called from background work as well as from callbacks.
	 */
	public final void showLoading(final boolean show) {
		activity.runOnUiThread(new OverlayVisibilityRunnable(this, show));
	}

	/**
	 * Reuses the per-eye color bitmaps and local-coordinate paths built in FaceDetectTask's
	 * colorReady block, passing brushSize to BeautyUtils.renderLens.
	 */
	public final class LensRenderTask extends AsyncTask<Void, Void, Void> {
		public final BeautyCanvasView editor;

		public LensRenderTask(BeautyCanvasView editor) {
			this.editor = editor;
		}

		@Override
		public final Void doInBackground(Void... voids) {
			BeautyCanvasView view = editor;
			// Redrawing the base first means repeated releases replace the earlier effect instead
			// of stacking on top of it.
			view.outputCanvas.drawBitmap(view.baseBitmap, 0, 0, null);
			Bitmap renderedLens = BeautyUtils.renderLens(
					view.tempCanvas,
					view.leftColorBitmap,
					view.leftColorPath,
					view.fillPaint,
					view.clipPaint,
					brushSize
			);
			// If the left render fails, the task stops before the right eye and leaves only the
			// base on the output.
			if (renderedLens == null || renderedLens.isRecycled())
				return null;
			// Drawn at the bounds' top-left corner, because the color paths were shifted to
			// bounds-local coordinates during preparation.
			view.outputCanvas.drawBitmap(
					renderedLens,
					view.leftColorBounds.left,
					view.leftColorBounds.top, null
			);
			renderedLens = BeautyUtils.renderLens(
					view.tempCanvas,
					view.rightColorBitmap,
					view.rightColorPath,
					view.fillPaint,
					view.clipPaint,
					brushSize
			);
			if (renderedLens == null || renderedLens.isRecycled())
				return null;
			view.outputCanvas.drawBitmap(
					renderedLens,
					view.rightColorBounds.left,
					view.rightColorBounds.top, null
			);
			renderedLens.recycle();
			return null;
		}

		@Override
		public final void onPostExecute(Void result) {
			BeautyCanvasView view = editor;
			view.refreshLayers();
			view.invalidate();
		}
	}

	/**
	 * onPreExecute shows loading, doInBackground asks the view for its final bitmap, and
	 * onPostExecute either closes the dialog on null or schedules the result callback.
	 */
	public final class SaveImageTask extends BackgroundTask {
		public final ToolEditFragment fragment = ToolEditFragment.this;

		@Override
		public final Object doInBackground(Object param) {
			return editorView.getFinalBitmap();
		}

		@Override
		public final void onPostExecute(Object bitmap) {
			Bitmap result = (Bitmap) bitmap;
			if (result == null) {
				showLoading(false);
				dismissSafely();
			} else {
				// The callback receives the finished bitmap after 60 * 1000 = 60000 ms, that is 60
				// seconds; the loading overlay stays up until then.
				DelayedExecutor.postDelayed(
						new SkyResultCallback(this, result),
						60 * 1000
				);
			}
		}

		@Override
		public final void onPreExecute() {
			showLoading(true);
			seekBar.setMax(maxSize);
		}
	}

	/**
	 * Must finish before any render task, since it sets the prepared, shapeReady, paintReady and
	 * colorReady state that the others read.
	 */
	public final class FaceDetectTask extends BackgroundTask {
		public final BeautyCanvasView editorView;
		public final ToolEditFragment outer = ToolEditFragment.this;

		public FaceDetectTask(BeautyCanvasView editorView) {
			this.editorView = editorView;
		}

		@Override
		public final Object doInBackground(Object param) {
			BeautyCanvasView view = editorView;
			try {
				// Keep the box with the largest area, clamped to the image.
				int maxArea = 0;
				int[] oldRect = faceRect;
				faceRect = new int[4];
				// With oldRect {10,20,110,140, 0,0,50,50}, the areas are 12000 and 2500, so the
				// first box is kept. The strict > means ties keep the earlier box, no box is kept
				// unless its area is positive, and trailing ints that do not make up a full box
				// are ignored.
				for (int i = 0; i < oldRect.length / 4; ) {
					if ((oldRect[2 + i * 4] - oldRect[0 + i * 4]) * (oldRect[3 + i * 4] - oldRect[1 + i * 4]) > maxArea) {
						maxArea = (oldRect[2 + i * 4] - oldRect[0 + i * 4]) * (oldRect[3 + i * 4] - oldRect[1 + i * 4]);
						faceRect[0] = Math.max(0, oldRect[0 + i * 4]);
						faceRect[1] = Math.max(0, oldRect[1 + i * 4]);
						faceRect[2] = Math.min(oldRect[2 + i * 4], originalBitmap.getWidth());
						faceRect[3] = Math.min(oldRect[3 + i * 4], originalBitmap.getHeight());
					}
					i++;
				}
				// Points 11 to 16 of the landmark list become the left points and 17 to 22 the
				// right points. A short list, a null faceRect or a bad cast lands in the catch
				// below.
				view.landmarks = new k_2(faces, faceRect);
				view.leftPoints.addAll(((List) view.landmarks.b).subList(11, 17));
				view.rightPoints.addAll(((List) view.landmarks.b).subList(17, 23));
				view.faceRect = (Rect) view.landmarks.a;
				// The updates are applied one after another, so later ones see the widened rect.
				// Left 40, top 60, right 120, bottom 160 becomes left 30, then top 10 (half of
				// height 100), then right 131 (120 + 90/8), then bottom 178 (160 + 150/8), each
				// clamped to the image.
				view.faceRect.left = Math.max(0, view.faceRect.left - view.faceRect.width() / 8);
				view.faceRect.top = Math.max(0, view.faceRect.top - (view.faceRect.height() / radiusDivisor));
				view.faceRect.right = Math.max(0, Math.min(originalBitmap.getWidth(), view.faceRect.right + view.faceRect.width() / 8));
				view.faceRect.bottom = Math.max(0, Math.min(originalBitmap.getHeight(), view.faceRect.bottom + view.faceRect.height() / 8));
			} catch (Exception e) {
				// Failures are reported on the UI thread, yet the task still returns true, so
				// onPostExecute runs with whatever state was set.
				activity.runOnUiThread(new l_2(this, 11));
			}
			return true;
		}

		@Override
		public final void onPreExecute() {
		}

		@Override
		public final void onPostExecute(Object result) {
			if ((Boolean) result) {
				BeautyCanvasView view = editorView;
				// Runs once per view and only when both eyes have points, building each eye's
				// outline path and its bounds within baseBitmap.
				if (!view.prepared &&
						view.leftPoints != null &&
						view.leftPoints.size() != 0 &&
						view.rightPoints != null &&
						view.rightPoints.size() != 0) {
					view.leftPath = BeautyUtils.createPath(view.leftPoints);
					view.rightPath = BeautyUtils.createPath(view.rightPoints);
					view.leftRect = BeautyUtils.pathBounds(view.leftPath, view.baseBitmap);
					view.rightRect = BeautyUtils.pathBounds(view.rightPath, view.baseBitmap);
					if (view.sizePending) {
						view.sizePending = false;
						// The lens size is taken from the left eye alone: a height of 40 gives a
						// lens of 60 pixels.
						view.lensSize = (int) ((float) view.leftRect.height() * 1.5f);
					}
					if (view.leftCenter == null && view.leftRect != null) {
						view.leftCenter = new Point(view.leftRect.centerX(), view.leftRect.centerY());
					}
					// Each region covers both the eye bounds and the lens square around its center.
					view.leftRegion = new Rect();
					// With leftRect (100,80,140,110), centre (120,95) and lensSize 60, the region
					// is (90,65,150,125), the union of the eye and the 60-pixel lens square.
					view.leftRegion.left = view.leftRect.left <= view.leftCenter.x - view.lensSize / 2 ? view.leftRect.left : view.leftCenter.x - view.lensSize / 2;
					view.leftRegion.top = view.leftRect.top <= view.leftCenter.y - view.lensSize / 2 ? view.leftRect.top : view.leftCenter.y - view.lensSize / 2;
					view.leftRegion.right = view.leftRect.right <= view.leftCenter.x + view.lensSize / 2 ? view.leftCenter.x + view.lensSize / 2 : view.leftRect.right;
					view.leftRegion.bottom = view.leftRect.bottom <= view.leftCenter.y + view.lensSize / 2 ? view.leftCenter.y + view.lensSize / 2 : view.leftRect.bottom;
					if (view.rightCenter == null && view.rightRect != null) {
						view.rightCenter = new Point(view.rightRect.centerX(), view.rightRect.centerY());
					}
					view.rightRegion = new Rect();
					view.rightRegion.left = view.rightRect.left <= view.rightCenter.x - view.lensSize / 2 ? view.rightRect.left : view.rightCenter.x - view.lensSize / 2;
					view.rightRegion.top = view.rightRect.top <= view.rightCenter.y - view.lensSize / 2 ? view.rightRect.top : view.rightCenter.y - view.lensSize / 2;
					view.rightRegion.right = view.rightRect.right <= view.rightCenter.x + view.lensSize / 2 ? view.rightCenter.x + view.lensSize / 2 : view.rightRect.right;
					view.rightRegion.bottom = view.rightRect.bottom <= view.rightCenter.y + view.lensSize / 2 ? view.rightCenter.y + view.lensSize / 2 : view.rightRect.bottom;
					// inMutable makes the decoded resources mutable; each one is then scaled to a
					// lensSize square.
					BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
					decodeOpts.inMutable = true;
					if (view.lensMaskBitmap != null && !view.lensMaskBitmap.isRecycled()) {
						view.lensMaskBitmap.recycle();
					}
					Resources resources = view.context.getResources();
					view.lensMaskBitmap = BitmapFactory.decodeResource(resources, R.drawable.eyelensmask, decodeOpts);
					view.lensMaskBitmap = Bitmap.createScaledBitmap(view.lensMaskBitmap, view.lensSize, view.lensSize, false);
					// Caches the mask's pixels so that ColorApplyTask can recolor them in place
					// and write them back.
					view.lensPixels = new int[view.lensMaskBitmap.getWidth() * view.lensMaskBitmap.getHeight()];
					view.lensMaskBitmap.getPixels(view.lensPixels, 0, view.lensMaskBitmap.getWidth(), 0, 0, view.lensMaskBitmap.getWidth(), view.lensMaskBitmap.getHeight());
					if (view.lensBitmap != null && !view.lensMaskBitmap.isRecycled()) {
						view.lensBitmap.recycle();
					}
					view.lensBitmap =  BitmapFactory.decodeResource(resources, R.drawable.eye_lens, decodeOpts);
					view.lensBitmap =  Bitmap.createScaledBitmap(view.lensBitmap, view.lensSize, view.lensSize, false);
					if (view.leftLayerBitmap != null && !view.leftLayerBitmap.isRecycled()) {
						view.leftLayerBitmap.recycle();
					}

					// Per-eye working layers sized to the regions, which ColorApplyTask fills and
					// composites.
					view.leftLayerBitmap = Bitmap.createBitmap(view.leftRegion.width(), view.leftRegion.height(), Bitmap.Config.ARGB_8888);
					if (view.rightLayerBitmap != null && !view.rightLayerBitmap.isRecycled()) {
						view.rightLayerBitmap.recycle();
					}

					view.rightLayerBitmap = Bitmap.createBitmap(view.rightRegion.width(), view.rightRegion.height(), Bitmap.Config.ARGB_8888);
					view.prepared = true;
				}
				// Builds mask bounds for each eye against the shared anchorList and shapeBitmap.
				// MaskDrawTask skips any eye whose bounds are empty.
				if (!view.shapeReady) {
					ArrayList<TouchPoint> leftPts = view.leftPoints;
					ArrayList<TouchPoint> rightPts = view.anchorList;
					view.leftMaskBounds = BeautyUtils.buildMaskBounds(leftPts, rightPts, view.shapeBitmap);
					view.rightMaskBounds = BeautyUtils.buildMaskBounds(view.rightPoints, rightPts, view.shapeBitmap);
					view.shapeReady = true;
				}
				BeautyCanvasView view2 = editorView;
				// clipPaint draws only where a destination already exists (SRC_IN), and fillPaint
				// is a white (-1), anti-aliased fill. The ordered paths replace the ones set in
				// the prepared block, each with bounds padded by 5 and shifted to start at (0,0).
				// The right path is built only when the left one exists.
				if (!view2.paintReady) {
					view2.paintReady = true;
					ArrayList<TouchPoint> leftPts = view2.leftPoints;
					view2.clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
					view2.fillPaint.setColor(-1);
					view2.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
					view2.fillPaint.setAntiAlias(true);
					if (leftPts != null && leftPts.size() != 0) {
						view2.leftPath = BeautyUtils.createPath(TouchPoint.orderedPoints(leftPts, false));
						view2.leftShapeBounds = BeautyUtils.getPathBounds(view2.leftPath, view2.baseBitmap, 5);
						view2.leftPath.offset(-view2.leftShapeBounds.left, -view2.leftShapeBounds.top);
						ArrayList<TouchPoint> rightPts = view2.rightPoints;
						if (rightPts != null && rightPts.size() != 0) {
							view2.rightPath = BeautyUtils.createPath(TouchPoint.orderedPoints(rightPts, false));
							view2.rightShapeBounds = BeautyUtils.getPathBounds(view2.rightPath, view2.baseBitmap, 5);
							view2.rightPath.offset(-view2.rightShapeBounds.left, -view2.rightShapeBounds.top);
						}
					}
				}
				BeautyCanvasView view3 = editorView;
				// fillPaint takes each eye's average base color before its layer is drawn. The
				// paths are still in image coordinates when drawColorLayer receives them, and are
				// only shifted to bounds-local coordinates afterwards, which is the form
				// LensRenderTask uses. The right eye is only processed when the left has points.
				if (!view3.colorReady) {
					view3.colorReady = true;
					view3.clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
					ArrayList<TouchPoint> leftPts = view3.leftPoints;
					if (leftPts != null && leftPts.size() != 0) {
						view3.leftColorPath = BeautyUtils.buildColorPath(TouchPoint.pointValues(leftPts));
						view3.leftColorBounds = BeautyUtils.pathBounds(view3.leftColorPath, view3.baseBitmap);
						ArrayList<TouchPoint> rightPts = view3.rightPoints;
						if (rightPts != null && rightPts.size() != 0) {
							view3.rightColorPath = BeautyUtils.buildColorPath(TouchPoint.pointValues(rightPts));
							view3.rightColorBounds = BeautyUtils.pathBounds(view3.rightColorPath, view3.baseBitmap);
							view3.fillPaint.setColor(BeautyUtils.averageColor(view3.baseBitmap, view3.leftColorBounds));
							view3.leftColorBitmap = Bitmap.createBitmap(view3.leftColorBounds.width(), view3.leftColorBounds.height(), Bitmap.Config.ARGB_8888);
							BeautyUtils.drawColorLayer(view3.tempCanvas, view3.leftColorPath, view3.leftColorBounds, view3.baseBitmap, view3.leftColorBitmap, view3.fillPaint);
							view3.fillPaint.setColor(BeautyUtils.averageColor(view3.baseBitmap, view3.rightColorBounds));
							view3.rightColorBitmap = Bitmap.createBitmap(view3.rightColorBounds.width(), view3.rightColorBounds.height(), Bitmap.Config.ARGB_8888);
							BeautyUtils.drawColorLayer(view3.tempCanvas, view3.rightColorPath, view3.rightColorBounds, view3.baseBitmap, view3.rightColorBitmap, view3.fillPaint);
							view3.leftColorPath.offset(-view3.leftColorBounds.left, -view3.leftColorBounds.top);
							view3.rightColorPath.offset(-view3.rightColorBounds.left, -view3.rightColorBounds.top);
						}
					}
				}
			}
		}
	}

	/**
	 * Records the brush as currentBrush, then draws each eye's mask from previewBitmap within its
	 * mask bounds onto the reset output.
	 */
	public final class MaskDrawTask extends AsyncTask<Void, Void, Void> {

		public final BeautyCanvasView editor;

		public MaskDrawTask(BeautyCanvasView editor) {
			this.editor = editor;
		}

		@Override
		public final Void doInBackground(Void... voids) {
			int i = brushSize;
			BeautyCanvasView view = editor;
			view.currentBrush = i;
			view.outputCanvas.drawBitmap(view.baseBitmap, 0, 0, null);
			if (!view.leftMaskBounds.isEmpty())
				BeautyUtils.drawMask(view.currentBrush, view.previewBitmap, view.outputCanvas, view.overlayPaint, view.leftMaskBounds, view.leftPoints);
			if (!view.rightMaskBounds.isEmpty())
				BeautyUtils.drawMask(view.currentBrush, view.previewBitmap, view.outputCanvas, view.overlayPaint, view.rightMaskBounds, view.rightPoints);
			return null;
		}

		@Override
		public final void onPostExecute(Void result) {
			BeautyCanvasView view = editor;
			view.refreshLayers();
			view.invalidate();
		}
	}

	/**
	 * Passes twice the brush as the shape width, so 23 becomes 46. An eye whose path was never
	 * built is skipped.
	 */
	public final class ShapeDrawTask extends AsyncTask<Void, Void, Void> {
		public final BeautyCanvasView editor;

		public ShapeDrawTask(BeautyCanvasView editor) {
			this.editor = editor;
		}

		@Override
		public final Void doInBackground(Void... voids) {
			int i = brushSize;
			BeautyCanvasView view = editor;
			view.currentBrush = i;
			view.outputCanvas.drawBitmap(view.baseBitmap, 0, 0, null);
			int brushDivisor = radiusDivisor;
			if (view.leftPath != null)
				BeautyUtils.drawShape(view.outputCanvas, view.tempCanvas, view.baseBitmap, view.leftPath, view.leftShapeBounds, view.fillPaint, view.clipPaint, view.overlayPaint, view.currentBrush * brushDivisor);
			if (view.rightPath != null)
				BeautyUtils.drawShape(view.outputCanvas, view.tempCanvas, view.baseBitmap, view.rightPath, view.rightShapeBounds, view.fillPaint, view.clipPaint, view.overlayPaint, view.currentBrush * brushDivisor);
			return null;
		}

		@Override
		public final void onPostExecute(Void result) {
			BeautyCanvasView view = editor;
			view.refreshLayers();
			view.invalidate();
		}
	}

	/**
	 * Recolors the lens mask, lays the mask over a copy of the lens, clips that copy to each eye's
	 * outline, and blends the result onto the base with a brush-dependent alpha.
	 */
	public final class ColorApplyTask extends AsyncTask<Void, Void, Void> {

		public final BeautyCanvasView editor;

		public ColorApplyTask(BeautyCanvasView editor) {
			this.editor = editor;
		}

		@Override
		public final Void doInBackground(Void... voids) {
			BeautyCanvasView view = editor;
			view.outputCanvas.drawBitmap(view.baseBitmap, 0, 0, null);
			// lensPixels exists only after the prepared block; without it the task just leaves the
			// plain base on the output.
			if (view.lensPixels != null) {
				// Tint every non-transparent mask pixel with the selected color, keeping its alpha.
				int colorVal = BeautyUtils.eyeColors[colorIndex];
				int red = Color.red(colorVal);
				int green = Color.green(colorVal);
				int blue = Color.blue(colorVal);
				// Pixels that are exactly zero stay untouched. The alpha is kept and only RGB is
				// overwritten.
				for (int i = 0; i < view.lensPixels.length; i++) {
					if (view.lensPixels[i] != 0) {
						view.lensPixels[i] = Color.argb(Color.alpha(view.lensPixels[i]), red, green, blue);
					}
				}
				// The recolored pixels go back into the mask bitmap that is drawn over the lens
				// below.
				view.lensMaskBitmap.setPixels(view.lensPixels, 0, view.lensMaskBitmap.getWidth(), 0, 0, view.lensMaskBitmap.getWidth(), view.lensMaskBitmap.getHeight());
				if (view.lensBitmap != null && !view.lensBitmap.isRecycled()) {
					// The tint goes on a fresh copy of the lens each time, so applying another color
					// replaces the previous tint instead of mixing with it.
					Bitmap tintedLens = view.lensBitmap.copy(Bitmap.Config.ARGB_8888, true);
					view.lensCanvas = new Canvas(tintedLens);
					new Paint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
					if (view.lensMaskBitmap != null && !view.lensMaskBitmap.isRecycled()) {
						// Draws the recolored mask over the lens copy with plain source-over
						// compositing.
						view.lensCanvas.drawBitmap(view.lensMaskBitmap, 0, 0, null);
						if (view.leftLayerBitmap != null && !view.leftLayerBitmap.isRecycled()) {
							Canvas leftLayerCanvas = new Canvas(view.leftLayerBitmap);
							// Fills the layer with the part of the base image under the region.
							leftLayerCanvas.drawBitmap(view.baseBitmap, view.leftRegion, new Rect(0, 0, view.leftRegion.width(), view.leftRegion.height()), null);
							if (view.leftPoints != null && view.leftPoints.size() != 0) {
								Path leftPath = BeautyUtils.createPath(view.leftPoints);
								leftPath.offset(-view.leftRegion.left, -view.leftRegion.top);
								// Filling the inverse of the eye outline with CLEAR erases
								// everything outside the eye, so only the eye's pixels keep their
								// alpha.
								leftPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
								Paint clearPaint = new Paint();
								clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
								leftLayerCanvas.drawPath(leftPath, clearPaint);
								Paint replacePaint = new Paint();
								// SRC_IN lets the lens show only where the layer still has pixels,
								// that is, inside the eye outline.
								replacePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
								if (view.lensBitmap != null && !view.lensBitmap.isRecycled() && view.leftCenter != null) {
									// The lens is centred on the eye in layer coordinates: with
									// centre x 120, lensSize 60 and region left 90, it is drawn at
									// x 0.
									leftLayerCanvas.drawBitmap(tintedLens, view.leftCenter.x - view.lensSize / radiusDivisor - view.leftRegion.left, view.leftCenter.y - view.lensSize / radiusDivisor - view.leftRegion.top, replacePaint);
									// The output is reset again just before compositing, so only
									// this pass's layers sit on top of the base.
									view.outputCanvas.drawBitmap(view.baseBitmap, 0, 0, null);
									Paint blurPaint = new Paint();
									view.currentBrush = brushSize;
									// Alpha is brushSize * 5, so 0 hides the lens and 35 gives
									// 175. The 2-pixel blur softens the layer's edges.
									blurPaint.setAlpha(view.currentBrush * alphaScale);
									blurPaint.setMaskFilter(new BlurMaskFilter(2, BlurMaskFilter.Blur.NORMAL));
									if (view.leftLayerBitmap != null && !view.leftLayerBitmap.isRecycled()) {
										view.outputCanvas.drawBitmap(view.leftLayerBitmap, view.leftRegion.left, view.leftRegion.top, blurPaint);
										// The right eye is processed only after every step for the
										// left eye has succeeded, reusing the same clear and
										// replace paints and the same tinted lens.
										if (view.rightLayerBitmap != null && !view.rightLayerBitmap.isRecycled()) {
											Canvas rightLayerCanvas = new Canvas(view.rightLayerBitmap);
											rightLayerCanvas.drawBitmap(view.baseBitmap, view.rightRegion, new Rect(0, 0, view.rightRegion.width(), view.rightRegion.height()), null);
											if (view.rightPoints != null && view.rightPoints.size() != 0) {
												Path rightPath = BeautyUtils.createPath(view.rightPoints);
												rightPath.offset(-view.rightRegion.left, -view.rightRegion.top);
												rightPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
												rightLayerCanvas.drawPath(rightPath, clearPaint);
												if (view.lensBitmap != null && !view.lensBitmap.isRecycled() && view.rightCenter != null) {
													rightLayerCanvas.drawBitmap(tintedLens, view.rightCenter.x - view.lensSize / radiusDivisor - view.rightRegion.left, view.rightCenter.y - view.lensSize / radiusDivisor - view.rightRegion.top, replacePaint);
													if (view.rightLayerBitmap != null && !view.rightLayerBitmap.isRecycled()) {
														view.outputCanvas.drawBitmap(view.rightLayerBitmap, view.rightRegion.left, view.rightRegion.top, blurPaint);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			return null;
		}

		@Override
		public final void onPostExecute(Void result) {
			// On the UI thread, pushes the composited output into the displayed layers and
			// redraws.
			BeautyCanvasView view = editor;
			view.refreshLayers();
			view.invalidate();
		}
	}
}
