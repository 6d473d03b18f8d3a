package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.appcompat.widget.k_2;

import java.util.ArrayList;

/**
 * The picture of the makeup and eye tools. baseBitmap is the picture the tools start from,
 * previewBitmap (drawn on through outputCanvas) the tool's result, and displayBitmap (drawn on
 * through displayCanvas) what the view shows, fitted and centred. The other fields are the
 * tools' working state, which the tools set up and read.
 */
public class BeautyCanvasView extends View {
    public final Context context;
    public Bitmap baseBitmap;
    public final Bitmap previewBitmap;
    public final Canvas outputCanvas;
    public final Bitmap displayBitmap;
    public final Canvas displayCanvas;
    /** A canvas the tools point at a bitmap of their own for a moment. */
    public final Canvas tempCanvas = new Canvas();
    public final Paint originalPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Paint clipPaint = new Paint();
    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /** A copy of the base picture kept by the eye tool's accept step. */
    public Bitmap originalBitmapCopy;

    // Face regions
    public k_2 landmarks;
    public Rect faceRect;
    public final ArrayList<TouchPoint> outerLipPoints = new ArrayList<>();
    public final ArrayList<TouchPoint> innerLipPoints = new ArrayList<>();
    public final ArrayList<TouchPoint> leftCheekPoints = new ArrayList<>();
    public final ArrayList<TouchPoint> rightCheekPoints = new ArrayList<>();
    public final ArrayList<TouchPoint> leftEyePoints = new ArrayList<>();
    public final ArrayList<TouchPoint> rightEyePoints = new ArrayList<>();
    public int intensity;

    // Lips
    public boolean lipInitialized;
    public Path lipPath;
    public Path innerLipPath;
    public Rect lipRect;
    public Paint lipPaint;
    public Paint clearPaint;
    public Paint lipBitmapPaint;
    public Bitmap lipBitmap;
    public Canvas lipCanvas;
    public int[] lipPixels;

    // Blush
    public boolean blushInitialized;
    public Paint blushPaint;
    public Paint blushBitmapPaint;
    public Path leftBlushPath;
    public Rect leftBlushRect;
    public Bitmap leftBlushBitmap;
    public Canvas leftBlushCanvas;
    public int[] leftBlushPixels;
    public Path rightBlushPath;
    public Rect rightBlushRect;
    public Bitmap rightBlushBitmap;
    public Canvas rightBlushCanvas;
    public int[] rightBlushPixels;

    // Face shading
    public boolean faceInitialized;
    public Bitmap faceBitmap;
    public Canvas faceCanvas;
    public int[] facePixels;
    public Paint faceTintPaint;
    public Paint faceBitmapPaint;
    public Path faceOutlinePath;
    public Path leftEyePath;
    public Path rightEyePath;
    public Path mouthPath;
    public Path topLeftPath;
    public Path topRightPath;
    public Path bottomLeftPath;
    public Path bottomRightPath;

    // Eyes
    public final ArrayList<TouchPoint> leftPoints = new ArrayList<>();
    public final ArrayList<TouchPoint> rightPoints = new ArrayList<>();
    /** Extra points that the enlarge areas must also hold. */
    public final ArrayList<TouchPoint> anchorList = new ArrayList<>();
    public int currentBrush;
    public boolean prepared;
    public boolean sizePending = true;
    public int lensSize;
    public Path leftPath;
    public Path rightPath;
    public Rect leftRect;
    public Rect rightRect;
    public Point leftCenter;
    public Point rightCenter;
    public Rect leftRegion;
    public Rect rightRegion;
    public Bitmap lensBitmap;
    public Bitmap lensMaskBitmap;
    public Canvas lensCanvas;
    public int[] lensPixels;
    public Bitmap leftLayerBitmap;
    public Bitmap rightLayerBitmap;
    public boolean shapeReady;
    public Bitmap shapeBitmap;
    public Rect leftMaskBounds = new Rect();
    public Rect rightMaskBounds = new Rect();
    public boolean paintReady;
    public Rect leftShapeBounds;
    public Rect rightShapeBounds;
    public boolean colorReady;
    public Path leftColorPath;
    public Path rightColorPath;
    public Rect leftColorBounds;
    public Rect rightColorBounds;
    public Bitmap leftColorBitmap;
    public Bitmap rightColorBitmap;

    private final Matrix fitMatrix = new Matrix();

    public BeautyCanvasView(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.previewBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.outputCanvas = new Canvas(previewBitmap);
        this.displayBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.displayCanvas = new Canvas(displayBitmap);
        this.shapeBitmap = baseBitmap;
    }

    /**
     * Shows the tool's result: previewBitmap is copied to the display.
     */
    public void refreshLayers() {
        displayCanvas.drawBitmap(previewBitmap, 0, 0, null);
    }

    /**
     * A copy of what the view shows, at the picture's full size.
     */
    public Bitmap getFinalBitmap() {
        return displayBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        fitMatrix.setRectToRect(new RectF(0, 0, displayBitmap.getWidth(), displayBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(displayBitmap, fitMatrix, originalPaint);
    }
}
