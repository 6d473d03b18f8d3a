/*
 * Turns a photo into a pencil-sketch style image. For each level from 1 to 5, renderLevel chooses
 * how much to change the source's saturation, how opaque to make its colour inverse and how far to
 * blur that inverse. It then colour-dodge blends the blurred inverse with the saturated copy. The
 * saturated intermediate is kept in lastBitmap. Every step draws into a new ARGB_8888 bitmap and
 * leaves sourceBitmap untouched. The blur runs on RenderScript and falls back to its unblurred
 * input on any exception.
 */
package app.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import java.nio.IntBuffer;

public final class ImageFilters {
    public final Context context;
    public final Bitmap sourceBitmap;
    public Bitmap lastBitmap;


    public ImageFilters(FilterParams fParams) {
        context = fParams.context;
        sourceBitmap = fParams.bitmap;
    }

    /**
     * Each case mixes brightness into the three percentages. For example, level 1 with brightness
     * 40 saturates at 61%, inverts at 40% alpha and blurs at radius 25. A level outside 1–5
     * returns sourceBitmap itself, not a copy.
     */
    public final Bitmap renderLevel(int level, int brightness) {
        Bitmap bitmap = sourceBitmap;
        switch (level) {
            case 1:
                lastBitmap = saturate(bitmap, (float)(101 - brightness));
                return blend(blur(invert(lastBitmap, (float)brightness), 100.0F), lastBitmap);
            case 2:
                lastBitmap = saturate(bitmap, 100.0F);
                return blend(blur(invert(lastBitmap, (float)brightness), (float)brightness), lastBitmap);
            case 3:
                lastBitmap = saturate(bitmap, 1.0F);
                return blend(blur(invert(lastBitmap, (float)(brightness - 10)), 100.0F), lastBitmap);
            case 4:
                lastBitmap = saturate(bitmap, (float)(brightness - 5));
                return blend(blur(invert(lastBitmap, (float)(brightness - 5)), (float)(brightness - 5)), lastBitmap);
            case 5:
                lastBitmap = saturate(bitmap, (float)(brightness - 90));
                return blend(blur(invert(lastBitmap, 100.0F), 100.0F), lastBitmap);
            default:
                return bitmap;
        }
    }

    /**
     * The radius is 25 * brightness / 100, so 100 gives the maximum of 25 and 40 gives 10.
     * ScriptIntrinsicBlur accepts only 0 < radius <= 25, so brightness of 0 or below, or above
     * 100, throws inside the try and the input comes back unblurred.
     */
    public final Bitmap blur(Bitmap bitmap, float brightness) {
        RenderScript renderScript = null;
        try {
            renderScript = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            float brightnessFactor = 25.0F;
            float radius = brightnessFactor * brightness / 100.0F;
            script.setRadius(radius);
            script.setInput(input);
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Allocation outAllocation = Allocation.createFromBitmap(renderScript, output);
            script.forEach(outAllocation);
            outAllocation.copyTo(output);
            // The RenderScript context is destroyed on both the success and failure paths so it is
            // not leaked.
            renderScript.destroy();
            return output;
        } catch (Exception e) {
            if (renderScript != null) {
                renderScript.destroy();
            }
            return bitmap;
        }
    }


    public static final class FilterParams {
        public final Context context;
        public final Bitmap bitmap;

        public FilterParams(PhotoEditorActivityNew context, Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }
    }

    /**
     * setSaturation takes a factor, so 100 leaves colours unchanged, 0 gives grayscale and 1 gives
     * near-grayscale. The source is drawn through this filter onto a new bitmap of the same size.
     */
    public static Bitmap saturate(Bitmap bitmap, float saturation) {
        Bitmap src = bitmap;
        float percent = 100.0F;

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation / percent);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorMatrixColorFilter);
        canvas.drawBitmap(src, 0.0F, 0.0F, paint);
        return output;
    }

    /**
     * Each RGB channel becomes 255 minus itself, and alpha is scaled by percent / 100. For
     * example, an opaque red pixel at 50 comes out cyan with alpha 127.5.
     */
    public static Bitmap invert(Bitmap bitmap, float percent) {
        ColorMatrix mat = new ColorMatrix(new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 255.0F, 0.0F, -1.0F, 0.0F, 0.0F, 255.0F, 0.0F, 0.0F, -1.0F, 0.0F, 255.0F, 0.0F, 0.0F, 0.0F, percent / 100F, 0.0F});
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(mat);
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setColorFilter(colorMatrixColorFilter);
        canvas.drawBitmap(bitmap, 0F, 0F, paint);
        return output;
    }

    /**
     * Both bitmaps must be the same size, which holds when both come from the same source. Pixels
     * are read in pairs, in order, from copies, and the mask's copy is recycled afterwards.
     */
    public static Bitmap blend(Bitmap fg, Bitmap mask) {
        Bitmap base = fg.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap blend = mask.copy(Bitmap.Config.ARGB_8888, false);
        IntBuffer buffBase = IntBuffer.allocate(base.getWidth() * base.getHeight());
        base.copyPixelsToBuffer(buffBase);
        buffBase.rewind();
        IntBuffer buffBlend = IntBuffer.allocate(blend.getWidth() * blend.getHeight());
        blend.copyPixelsToBuffer(buffBlend);
        buffBlend.rewind();
        IntBuffer buffOut = IntBuffer.allocate(base.getWidth() * base.getHeight());
        buffOut.rewind();
        while (buffOut.position() < buffOut.limit()) {
            int filterInt = buffBlend.get();
            int srcInt = buffBase.get();
            int filterR = Color.red(filterInt);
            int filterG = Color.green(filterInt);
            int filterB = Color.blue(filterInt);
            int srcR = Color.red(srcInt);
            int srcG = Color.green(srcInt);
            int srcB = Color.blue(srcInt);
            // The saturated image supplies source and the blurred inverse supplies backdrop, so
            // light areas of the inverse push the result towards white.
            int dstR = blendChannel(filterR, srcR);
            int dstG = blendChannel(filterG, srcG);
            int dstB = blendChannel(filterB, srcB);
            // (int) 25500.0f / 100 evaluates to 255, so every output pixel is opaque whatever the
            // inputs' alpha.
            buffOut.put(Color.argb((int) 25500.0f /100, dstR, dstG, dstB));
        }
        buffOut.rewind();
        base.copyPixelsFromBuffer(buffOut);
        blend.recycle();
        return base;
    }

    /**
     * Colour dodge: the channel becomes source * 256 / (255 - backdrop), capped at 255; the shift
     * by (int) 800.0f / 100 = 8 multiplies by 256. A backdrop of 255 would divide by zero, so it
     * is returned directly. For example, source 100 and backdrop 55 give 25600 / 200 = 128.
     */
    public static int blendChannel(int source, int backdrop) {
        return (float)backdrop == 255F ? backdrop : (int)Math.min(255.0F, ((long)source << (int)800.0f/100) / ((float)255 - (float)backdrop));
    }

}
