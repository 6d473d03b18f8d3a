package zalvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.nqhuy.skinsmoothness.AmniXSkinSmooth;
import filter.ToneCurve;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import testing.AppDriver;
import utils.BeautyUtils;

/** Skin, hair and whiten from the beauty row; refine, enhance, height, waist and hips from the body row. */
@RunWith(RobolectricTestRunner.class)
public class SkinHairWhitenBodyToolsTest {
    private static final int GREY = 0xFF808080;
    private static final int BODY = 0xFF303030;
    private static final int BACK = 0xFFE0E0E0;

    private PhotoEditorActivityNew editor;
    private Bitmap before;

    @After
    public void tearDown() {
        AmniXSkinSmooth.b = null;
    }

    private void open(Bitmap photo) throws Exception {
        editor = AppDriver.openEditor(AppDriver.save("photo.png", photo));
        before = editor.photoEditorView.getCurrentBitmap().copy(Bitmap.Config.ARGB_8888, false);
    }

    private static Bitmap plain(int color) {
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    /** A light background with a dark upright body (x 150-250) and a white line across at y 300. */
    private static Bitmap figure() {
        Bitmap photo = plain(BACK);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(BODY);
        canvas.drawRect(150, 0, 250, 400, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 300, 400, 302, paint);
        return photo;
    }

    private Bitmap saved(View button) {
        AppDriver.waitOutDoubleTap();
        button.performClick();
        AppDriver.waitUntil("the result in the editor", () -> !editor.photoEditorView.getCurrentBitmap().sameAs(before));
        return editor.photoEditorView.getCurrentBitmap();
    }

    /** The native smoothing engine's stand-in, noting what the tool hands it; its result is told apart by colour. */
    static final class RecordingSmoother extends AmniXSkinSmooth {
        Bitmap input;
        int level;
        Bitmap output;

        @Override
        public void d(Bitmap bitmap) {
            input = bitmap;
            super.d(bitmap);
        }

        @Override
        public void c(int level) {
            this.level = level;
            super.c(level);
        }

        @Override
        public Bitmap a() {
            output = super.a().copy(Bitmap.Config.ARGB_8888, true);
            output.eraseColor(0xFFD0B0A0);
            return output;
        }
    }

    @Test
    public void skinSmoothingRunsAtTheSliderLevelAndSaveHandsTheResultBack() throws Exception {
        RecordingSmoother engine = new RecordingSmoother();
        AmniXSkinSmooth.b = engine;
        open(plain(GREY));
        AppDriver.tapTool(editor, 35);
        View root = AppDriver.shown(editor, SkinSmoothFragment.class).getView();
        SeekBar level = root.findViewById(R.id.skinIntensity);

        AppDriver.slide(level, 0);
        AppDriver.waitUntil("the smoothing", () -> engine.output != null);
        // A level of 0 is raised to 1.
        assertEquals(1, engine.level);
        ImageView preview = root.findViewById(R.id.editor_image_view);
        Bitmap first = engine.output;
        AppDriver.slide(level, 40);
        // The preview shows the engine's new result, made at the slider's level from the photo.
        AppDriver.waitUntil("the smoothing at 40", () -> engine.output != first
                && ((BitmapDrawable) preview.getDrawable()).getBitmap() == engine.output);
        assertEquals(40, engine.level);
        assertTrue(engine.input.sameAs(before));

        assertTrue(saved(root.findViewById(R.id.imageViewSave)).sameAs(engine.output));
    }

    @Test
    @Config(shadows = WhiteningRenderer.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    public void hairColourTintsThePersonMaskAndSaveHandsItBack() throws Exception {
        open(plain(GREY));
        AppDriver.tapTool(editor, 39);
        HairFragment hair = AppDriver.shown(editor, HairFragment.class);
        View root = hair.getView();
        AppDriver.waitUntil("the hair mask", () -> hair.maskData != null);
        AppDriver.tapRow(root.findViewById(R.id.recyclerViewStyle), 5);
        int red = BeautyUtils.colors[5];

        // What goes to the tone curve (GPUImage): the picked colour on the masked (person) pixels, clear elsewhere.
        assertEquals(0.15f, ((ToneCurve) WhiteningRenderer.filter).startValue, 0f);
        assertSame(hair.coloredBitmap, WhiteningRenderer.image);
        assertEquals(red, hair.coloredBitmap.getPixel(200, 200));
        assertEquals(Color.TRANSPARENT, hair.coloredBitmap.getPixel(5, 5));
        // Opacity all the way up, then save: the person turns red, the background stays grey.
        AppDriver.slide(root.findViewById(R.id.seekbar_adjust), 0);
        Bitmap result = saved(root.findViewById(R.id.imageViewSaveWings));
        int centre = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        assertTrue(Integer.toHexString(centre), Color.red(centre) > Color.green(centre) + 60);
        assertEquals(GREY, result.getPixel(2, 2));
    }

    /**
     * GPUImage renders through OpenGL ES, which is not here: this renderer notes the filter and the image the tool
     * hands it, and renders every pixel that is not clear white, so its result can be told apart.
     */
    @Implements(GPUImage.class)
    public static class WhiteningRenderer {
        static GPUImageFilter filter;
        static Bitmap image;

        @Implementation
        protected void setFilter(GPUImageFilter given) {
            filter = given;
        }

        @Implementation
        protected void setImage(Bitmap given) {
            image = given;
        }

        @Implementation
        protected Bitmap getBitmapWithFilterApplied(Bitmap given) {
            int[] pixels = new int[given.getWidth() * given.getHeight()];
            given.getPixels(pixels, 0, given.getWidth(), 0, 0, given.getWidth(), given.getHeight());
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = pixels[i] == Color.TRANSPARENT ? pixels[i] : Color.WHITE;
            }
            return Bitmap.createBitmap(pixels, given.getWidth(), given.getHeight(), Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    @Test
    @Config(shadows = WhiteningRenderer.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    public void whitenBrushWhitensOnlyWherePainted() throws Exception {
        open(plain(GREY));
        AppDriver.tapTool(editor, 41);
        WhitenFragment whiten = AppDriver.shown(editor, WhitenFragment.class);
        View root = whiten.getView();
        AppDriver.idleFor(300);
        assertEquals(0.15f, ((ToneCurve) WhiteningRenderer.filter).startValue, 0f);
        assertTrue(WhiteningRenderer.image.sameAs(before));

        // A stroke along the picture's row 200, from x 100 to x 300, in the view's coordinates.
        View brush = root.findViewById(R.id.whittenimg1);
        Matrix toView = ((ImageView) brush).getImageMatrix();
        float[] stroke = {100, 200, 150, 200, 200, 200, 250, 200, 300, 200};
        toView.mapPoints(stroke);
        AppDriver.touch(brush, MotionEvent.ACTION_DOWN, stroke[0], stroke[1]);
        for (int i = 2; i < stroke.length; i += 2) {
            AppDriver.touch(brush, MotionEvent.ACTION_MOVE, stroke[i], stroke[i + 1]);
        }
        AppDriver.touch(brush, MotionEvent.ACTION_UP, stroke[8], stroke[9]);
        Bitmap result = saved(root.findViewById(R.id.imageViewSaveFinal));

        // The brush is 55 view pixels wide with a soft edge of 15 (82 and 22 picture pixels at this view's scale).
        assertEquals(Color.WHITE, result.getPixel(200, 200));
        assertEquals(Color.WHITE, result.getPixel(120, 215));
        assertEquals(GREY, result.getPixel(200, 40));
        assertEquals(GREY, result.getPixel(200, 360));
        assertEquals(GREY, result.getPixel(5, 200));
    }

    /** Opens the body tool from its row, drags its slider to progress and saves. */
    private Bitmap body(int toolId, int progress) throws Exception {
        open(figure());
        AppDriver.tapTool(editor, toolId);
        BodyEditFragment tool = AppDriver.shown(editor, BodyEditFragment.class);
        View root = tool.getView();
        AppDriver.slide(root.findViewById(R.id.seekBarBodyStrength), progress);
        AppDriver.waitUntil("the reshaped photo", () -> tool.resultBitmap != null);
        return saved(root.findViewById(R.id.buttonBodySave));
    }

    @Test
    public void refineSlimsTheBodyOnEveryRow() throws Exception {
        Bitmap result = body(42, 100);
        for (int y : new int[]{20, 200, 380}) {
            assertEquals(BACK, result.getPixel(153, y));
            assertEquals(BODY, result.getPixel(200, y));
        }
        assertEquals(BACK, result.getPixel(10, 200));
    }

    @Test
    public void enhanceRaisesTheContrast() throws Exception {
        Bitmap result = body(43, 100);
        assertTrue(Color.red(result.getPixel(200, 100)) < Color.red(BODY));
        assertTrue(Color.red(result.getPixel(50, 100)) > Color.red(BACK));
    }

    @Test
    public void heightStretchesTheLowerHalf() throws Exception {
        Bitmap result = body(44, 100);
        // The lower half (200 rows) grows by 30 %; the upper half stays as it was.
        assertEquals(460, result.getHeight());
        assertTrue(Bitmap.createBitmap(result, 0, 0, 400, 200).sameAs(Bitmap.createBitmap(before, 0, 0, 400, 200)));
        // The line at 300 (100 rows into the lower half) is now 130 rows into it.
        assertEquals(Color.WHITE, result.getPixel(20, 331));
        assertEquals(BACK, result.getPixel(20, 301));
    }

    @Test
    public void waistPullsItsBandInOnly() throws Exception {
        Bitmap result = body(45, 0);
        // The waist band (rows 140-220) is slimmer at its middle; above it and at the hips nothing moved.
        assertEquals(BACK, result.getPixel(155, 180));
        assertEquals(BACK, result.getPixel(245, 180));
        assertEquals(BODY, result.getPixel(155, 100));
        assertEquals(BODY, result.getPixel(155, 260));
    }

    @Test
    public void hipsPushItsBandOutOnly() throws Exception {
        Bitmap result = body(46, 100);
        // The hip band (rows 220-300) is wider at its middle; the waist keeps its width.
        assertEquals(BODY, result.getPixel(145, 260));
        assertEquals(BODY, result.getPixel(255, 260));
        assertEquals(BACK, result.getPixel(145, 180));
    }

    @Test
    public void closingEachToolLeavesThePhoto() throws Exception {
        open(figure());
        int[] tools = {35, 39, 41, 44};
        int[] closes = {R.id.imageViewClose, R.id.imageViewCloseWings, R.id.imageViewCloseFinal, R.id.buttonBodyClose};
        Class<?>[] screens = {SkinSmoothFragment.class, HairFragment.class, WhitenFragment.class, BodyEditFragment.class};
        int[] sliders = {R.id.skinIntensity, R.id.seekbar_adjust, 0, R.id.seekBarBodyStrength};
        for (int i = 0; i < tools.length; i++) {
            AppDriver.tapTool(editor, tools[i]);
            @SuppressWarnings("unchecked")
            View root = AppDriver.shown(editor, (Class<androidx.fragment.app.Fragment>) screens[i]).getView();
            if (sliders[i] != 0) {
                AppDriver.slide(root.findViewById(sliders[i]), 30);
                AppDriver.idleFor(500);
            }
            root.findViewById(closes[i]).performClick();
            AppDriver.idleFor(500);
            assertNull(AppDriver.find(editor, (Class<androidx.fragment.app.Fragment>) screens[i]));
            assertTrue(editor.photoEditorView.getCurrentBitmap().sameAs(before));
        }
    }
}
