package f0;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.adapters.OverlayAdapter;
import app.models.OverlayImage;

/**
 * Runnable started on a worker thread; mode picks the work.
 */
public final class g_2 implements Runnable {
    public final Object owner;
    public final int mode;
    public final Object data;

    public g_2(Object owner, int mode, Object data) {
        this.owner = owner;
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 6:
                composeOverlayCell((OverlayAdapter.OverlayViewHolder) owner, (OverlayImage) data);
                break;
            default:
                break;
        }
    }

    /**
     * An overlay cell once both images are in: the overlay thumbnail is laid over the folder's
     * preview picture with the overlay's blend mode and alpha (percent), and the cell shows the
     * result.
     */
    private static void composeOverlayCell(final OverlayAdapter.OverlayViewHolder holder, OverlayImage image) {
        Bitmap preview = holder.previewBitmap;
        Bitmap thumb = holder.thumbBitmap;
        if (preview == null || thumb == null) {
            return;
        }
        int width = preview.getWidth();
        int height = preview.getHeight();
        final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(preview, 0, 0, null);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.max(0, Math.min(255, image.alpha * 255 / 100)));
        PorterDuff.Mode blend = blendMode(image.mode);
        if (blend != null) {
            paint.setXfermode(new PorterDuffXfermode(blend));
        }
        canvas.drawBitmap(OverlayAdapter.OverlayViewHolder.scaleBitmap(thumb, height, width), 0, 0, paint);
        holder.image.post(new Runnable() {
            @Override
            public void run() {
                holder.image.setImageBitmap(result);
            }
        });
    }

    /** The blend codes of BlendModeAdapter that Android draws itself; others draw normally. */
    private static PorterDuff.Mode blendMode(int code) {
        switch (code) {
            case 1:
                return PorterDuff.Mode.SCREEN;
            case 2:
                return PorterDuff.Mode.MULTIPLY;
            case 3:
                return PorterDuff.Mode.LIGHTEN;
            case 4:
                return PorterDuff.Mode.DARKEN;
            case 5:
                return PorterDuff.Mode.OVERLAY;
            case 6:
                return PorterDuff.Mode.ADD;
            default:
                return null;
        }
    }
}
