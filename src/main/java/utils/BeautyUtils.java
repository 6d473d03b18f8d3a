package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.List;

import editor.TouchPoint;

/**
 * Colour lists and the drawing steps of the makeup and eye tools. Paths and rectangles are in
 * bitmap pixels unless a method says they are local to a rectangle.
 */
public final class BeautyUtils {
    /** The largest channel value; a multiply blend divides by it. */
    public static final int maxColorValue = 255;

    public static final int[] lipColors = {
            0xFFD81B60, 0xFFC62828, 0xFFE57373, 0xFFAD1457, 0xFFF06292,
            0xFF8E2430, 0xFFFF7043, 0xFFB71C1C, 0xFFEC407A, 0xFF9C4A5A};

    public static final int[] cheekColors = {
            0xFFF48FB1, 0xFFFF8A80, 0xFFFFAB91, 0xFFF8BBD0, 0xFFE91E63,
            0xFFFF8A65, 0xFFCE93D8, 0xFFEF9A9A};

    /** The first one is light, so it can brighten (see MakeupFragment.ShadowTask). */
    public static final int[] faceColors = {
            0xFFFFF3E0, 0xFFD7A77F, 0xFFC08A62, 0xFFA67550, 0xFF8D6E63, 0xFF6D4C41};

    public static final int[] eyeColors = {
            0xFF1E88E5, 0xFF43A047, 0xFF8D6E63, 0xFF9E9E9E, 0xFF8E24AA,
            0xFF00ACC1, 0xFFFFB300, 0xFF3949AB, 0xFF6D4C41, 0xFF26A69A};

    /** Hair colours (HairFragment). */
    public static final int[] colors = {
            0xFF3E2723, 0xFF6D4C41, 0xFFA1887F, 0xFFD4A373, 0xFFF4D58D,
            0xFFB71C1C, 0xFFE65100, 0xFF7B1FA2, 0xFF1565C0, 0xFF9E9E9E};

    private BeautyUtils() {
    }

    /**
     * A closed outline through the points in their order.
     */
    public static Path createPath(List<TouchPoint> points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i).point;
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
        return path;
    }

    /**
     * The path's bounds grown by padding on every side and kept inside the bitmap.
     */
    public static Rect getPathBounds(Path path, Bitmap bitmap, int padding) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Rect rect = new Rect();
        bounds.roundOut(rect);
        rect.inset(-padding, -padding);
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            rect.setEmpty();
        }
        return rect;
    }

    /**
     * The path's bounds kept inside the bitmap.
     */
    public static Rect pathBounds(Path path, Bitmap bitmap) {
        return getPathBounds(path, bitmap, 0);
    }

    /**
     * The area under one eye, from its six points (corner, upper lid, corner, lower lid): the
     * lower lid and the same line lowered by the eye's height, as one closed shape.
     */
    public static Path buildColorPath(List<PointF> eye) {
        float top = Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (PointF p : eye) {
            top = Math.min(top, p.y);
            bottom = Math.max(bottom, p.y);
        }
        float drop = Math.max(2, (bottom - top) * 1.2f);
        PointF first = eye.get(0);
        PointF second = eye.get(3);
        PointF leftCorner = first.x <= second.x ? first : second;
        PointF rightCorner = first.x <= second.x ? second : first;
        Path path = new Path();
        path.moveTo(leftCorner.x, leftCorner.y);
        for (int i = 4; i < eye.size(); i++) {
            path.lineTo(eye.get(i).x, eye.get(i).y);
        }
        path.lineTo(rightCorner.x, rightCorner.y);
        path.quadTo((leftCorner.x + rightCorner.x) / 2, bottom + drop, leftCorner.x, leftCorner.y);
        path.close();
        return path;
    }

    /**
     * The mean colour of the bitmap's pixels inside the rectangle (opaque black for an empty
     * one).
     */
    public static int averageColor(Bitmap bitmap, Rect rect) {
        if (rect == null || rect.isEmpty()) {
            return Color.BLACK;
        }
        int[] pixels = new int[rect.width() * rect.height()];
        bitmap.getPixels(pixels, 0, rect.width(), rect.left, rect.top, rect.width(), rect.height());
        long red = 0;
        long green = 0;
        long blue = 0;
        for (int c : pixels) {
            red += Color.red(c);
            green += Color.green(c);
            blue += Color.blue(c);
        }
        int n = pixels.length;
        return Color.rgb((int) (red / n), (int) (green / n), (int) (blue / n));
    }

    /**
     * Fills layer (the size of bounds) with the path, drawn in the paint's colour; the path is in
     * bitmap pixels, so it is moved by bounds' corner.
     */
    public static void drawColorLayer(Canvas tempCanvas, Path path, Rect bounds, Bitmap base, Bitmap layer, Paint fillPaint) {
        tempCanvas.setBitmap(layer);
        tempCanvas.save();
        tempCanvas.translate(-bounds.left, -bounds.top);
        tempCanvas.drawPath(path, fillPaint);
        tempCanvas.restore();
        tempCanvas.setBitmap(null);
    }

    /**
     * A new bitmap the size of layer holding the path (local to layer) painted from layer with
     * soft edges; strength 0..35 sets how much it covers, up to about two thirds. Null when layer
     * is missing.
     */
    public static Bitmap renderLens(Canvas tempCanvas, Bitmap layer, Path path, Paint fillPaint, Paint clipPaint, int strength) {
        if (layer == null || layer.isRecycled() || path == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(layer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAlpha(Math.max(0, Math.min(170, strength * 170 / 35)));
        paint.setMaskFilter(new BlurMaskFilter(Math.max(1, Math.min(layer.getWidth(), layer.getHeight()) / 4f), BlurMaskFilter.Blur.NORMAL));
        tempCanvas.setBitmap(result);
        tempCanvas.drawPath(path, paint);
        tempCanvas.setBitmap(null);
        return result;
    }

    /**
     * The eye's bounds with room around them (half the larger side of the eye and of the anchor
     * points) for enlarging, kept inside the bitmap.
     */
    public static Rect buildMaskBounds(List<TouchPoint> points, List<TouchPoint> anchors, Bitmap bitmap) {
        RectF bounds = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (TouchPoint p : points) {
            bounds.union(p.point.x, p.point.y);
        }
        for (TouchPoint p : anchors) {
            bounds.union(p.point.x, p.point.y);
        }
        Rect rect = new Rect();
        if (points.isEmpty() && anchors.isEmpty()) {
            return rect;
        }
        bounds.roundOut(rect);
        int room = Math.max(rect.width(), rect.height()) / 2;
        rect.inset(-room, -room);
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            rect.setEmpty();
        }
        return rect;
    }

    /**
     * Enlarges one eye: the part of source inside bounds is scaled up about the eye's centre by
     * 1 + strength / 100 and laid over it with a soft round edge.
     */
    public static void drawMask(int strength, Bitmap source, Canvas output, Paint paint, Rect bounds, List<TouchPoint> eye) {
        if (eye == null || eye.isEmpty() || bounds.isEmpty()) {
            return;
        }
        float cx = 0;
        float cy = 0;
        for (TouchPoint p : eye) {
            cx += p.point.x;
            cy += p.point.y;
        }
        cx = cx / eye.size() - bounds.left;
        cy = cy / eye.size() - bounds.top;
        Bitmap region = Bitmap.createBitmap(source, bounds.left, bounds.top, bounds.width(), bounds.height());
        Bitmap layer = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        float scale = 1.0f + strength / 100.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale, cx, cy);
        canvas.drawBitmap(region, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        float radius = Math.min(bounds.width(), bounds.height()) / 2.0f;
        Paint fade = new Paint(Paint.ANTI_ALIAS_FLAG);
        fade.setShader(new RadialGradient(cx, cy, Math.max(1, radius), new int[]{Color.BLACK, Color.BLACK, Color.TRANSPARENT}, new float[]{0, 0.6f, 1}, Shader.TileMode.CLAMP));
        fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, 0, bounds.width(), bounds.height(), fade);
        output.drawBitmap(layer, bounds.left, bounds.top, paint);
        region.recycle();
        layer.recycle();
    }

    /**
     * Brightens one eye: the base pixels inside the path (local to bounds) are cut out with
     * fillPaint and clipPaint (SRC_IN) and laid over the output brightened by strength percent.
     */
    public static void drawShape(Canvas output, Canvas tempCanvas, Bitmap base, Path path, Rect bounds, Paint fillPaint, Paint clipPaint, Paint paint, int strength) {
        if (bounds == null || bounds.isEmpty()) {
            return;
        }
        Bitmap layer = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        tempCanvas.setBitmap(layer);
        tempCanvas.drawPath(path, fillPaint);
        tempCanvas.drawBitmap(base, -bounds.left, -bounds.top, clipPaint);
        tempCanvas.setBitmap(null);
        float gain = 1.0f + strength / 100.0f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                gain, 0, 0, 0, 0,
                0, gain, 0, 0, 0,
                0, 0, gain, 0, 0,
                0, 0, 0, 1, 0});
        Paint bright = new Paint(paint);
        bright.setColorFilter(new ColorMatrixColorFilter(matrix));
        output.drawBitmap(layer, bounds.left, bounds.top, bright);
        layer.recycle();
    }
}
