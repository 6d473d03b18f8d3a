// Stand-in for GPUImageView (jp.co.cyberagent.android:gpuimage): the real view draws on a GL surface, which the host
// here (Robolectric) does not have. This one shows the image unfiltered in an ImageView and keeps the filter set on it.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends FrameLayout {

    private final GPUImage gpuImage;
    private final ImageView imageView;
    private GPUImageFilter filter;
    private float ratio = 0.0f;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImage(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** With a ratio (width over height) set, the view takes the largest size of that shape that fits. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != 0.0f) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (width / ratio < height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        gpuImage.setScaleType(scaleType);
        imageView.setScaleType(scaleType == GPUImage.ScaleType.CENTER_INSIDE
                ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        gpuImage.setFilter(filter);
        requestRender();
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
        imageView.setImageBitmap(bitmap);
    }

    public void requestRender() {
        imageView.invalidate();
    }
}
