package zalvinix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.applovin.exoplayer2.a.i0_2;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import tasks.BackgroundTask;

/**
 * Body tools 42 refine, 43 enhance, 44 height, 45 waist and 46 hips: one strength slider reshapes
 * the photo by a plain warp, Save hands the result to the editor's sink and Close discards it.
 */
public class BodyEditFragment extends BaseEditorDialogFragment {

    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public int toolId;
    public i0_2 sink;

    public ImageView imageView;
    public SeekBar strengthSeekBar;
    public View loadingView;

    /**
     * Opens the body tool toolId on bitmap; the saved result goes to sink.
     */
    public static void open(PhotoEditorActivityNew activity, i0_2 sink, int toolId, Bitmap bitmap) {
        BodyEditFragment fragment = new BodyEditFragment();
        fragment.sourceBitmap = bitmap;
        fragment.sink = sink;
        fragment.toolId = toolId;
        fragment.showSafely(activity.getSupportFragmentManager(), BodyEditFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateFullScreen(inflater, container, R.layout.fragment_body_edit);
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return view;
        }

        loadingView = view.findViewById(R.id.loadingViewBody);
        imageView = view.findViewById(R.id.imageViewBody);
        imageView.setImageBitmap(sourceBitmap);

        TextView titleView = view.findViewById(R.id.textViewBodyTitle);
        titleView.setText(titleOf(toolId));

        view.findViewById(R.id.buttonBodyClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });

        view.findViewById(R.id.buttonBodySave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) return;
                // Saving without a move of the slider hands back the photo unchanged.
                sink.onResult(resultBitmap != null ? resultBitmap : sourceBitmap);
                dismissSafely();
            }
        });

        strengthSeekBar = view.findViewById(R.id.seekBarBodyStrength);
        // Waist and hips start in the middle: left pulls the band in, right pushes it out.
        strengthSeekBar.setProgress(toolId == 45 || toolId == 46 ? 50 : 0);
        strengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new ReshapeTask().execute(seekBar.getProgress());
            }
        });
        return view;
    }

    public static int titleOf(int toolId) {
        switch (toolId) {
            case 43:
                return R.string.body_enhance;
            case 44:
                return R.string.body_height;
            case 45:
                return R.string.body_waist;
            case 46:
                return R.string.body_hips;
            default:
                return R.string.body_refine;
        }
    }

    /**
     * A new bitmap for the tool at strength progress (0..100); source is left unchanged.
     */
    public static Bitmap reshape(Bitmap source, int toolId, int progress) {
        int width = source.getWidth();
        int height = source.getHeight();
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (toolId == 43) {
            // Enhance: contrast up to 1.5 around mid grey.
            float contrast = 1f + progress / 200f;
            float offset = 128f * (1f - contrast);
            paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                    contrast, 0, 0, 0, offset,
                    0, contrast, 0, 0, offset,
                    0, 0, contrast, 0, offset,
                    0, 0, 0, 1, 0})));
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(result).drawBitmap(source, 0, 0, paint);
            return result;
        }
        if (toolId == 44) {
            // Height: the lower half is stretched vertically by up to 30 %.
            int split = height / 2;
            int lower = height - split;
            int stretched = lower + lower * progress * 3 / 1000;
            Bitmap result = Bitmap.createBitmap(width, split + stretched, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(source, new Rect(0, 0, width, split), new Rect(0, 0, width, split), paint);
            canvas.drawBitmap(source, new Rect(0, split, width, height), new Rect(0, split, width, split + stretched), paint);
            return result;
        }
        // Refine, waist and hips: each row is pulled toward the centre (strength > 0) or pushed
        // away from it (< 0); the picture's left and right edges stay in place.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] warped = new int[width * height];
        float cx = width / 2f;
        for (int y = 0; y < height; y++) {
            float strength = rowStrength(toolId, progress, y, height);
            for (int x = 0; x < width; x++) {
                float d = (x + 0.5f - cx) / cx;
                int sx = (int) (cx + (x + 0.5f - cx) * (1f + strength * (1f - Math.abs(d))));
                sx = Math.max(0, Math.min(width - 1, sx));
                warped[y * width + x] = pixels[y * width + sx];
            }
        }
        return Bitmap.createBitmap(warped, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Refine slims every row by up to 0.15; waist (rows 35-55 %) and hips (rows 55-75 %) move a
     * band by up to 0.25, faded out toward its top and bottom.
     */
    public static float rowStrength(int toolId, int progress, int y, int height) {
        if (toolId == 42) {
            return 0.15f * progress / 100f;
        }
        float top = toolId == 45 ? 0.35f : 0.55f;
        float t = ((float) y / height - top) / 0.2f;
        if (t < 0f || t > 1f) {
            return 0f;
        }
        float amount = (progress - 50) / 50f;
        return -0.25f * amount * (float) Math.sin(Math.PI * t);
    }

    public final void setLoading(boolean show) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final class ReshapeTask extends BackgroundTask<Integer, Bitmap> {
        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Integer progress) {
            return reshape(sourceBitmap, toolId, progress);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            setLoading(false);
            resultBitmap = bitmap;
            imageView.setImageBitmap(bitmap);
        }
    }
}
