/*
 * Hosts a RenderPipeline as the renderer of a GL render view and sizes the view from a FitSize.
 * The pipeline is created and registered in the constructor and returned by getRenderPipeline.
 * Each measure pass feeds the offered width and height into previewSize, so the preview getters
 * report the result of the last measure.
 */
package com.alrotix.zalvinix.photoeditor.function.ezfilter.core.environment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import glview.FitSize;
import glview.FitView;
import glview.GLRenderView;
import pipeline.RenderPipeline;

public class SurfaceFitView extends GLRenderView implements FitView {
    public RenderPipeline renderPipeline;
    public FitSize previewSize;

    public SurfaceFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDebugFlags(3);
        setEGLContextClientVersion(2);
        previewSize = new FitSize();
        renderPipeline = new RenderPipeline();
        setRenderer(renderPipeline);

        setRenderMode(0);
    }

    @Override
    public RenderPipeline getRenderPipeline() {
        return this.renderPipeline;
    }

    public int getPreviewWidth() {
        return previewSize.width;
    }

    public int getPreviewHeight() {
        return previewSize.height;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Only the sizes of the parent's specs are used, not their modes; the view is then
        // measured to exactly what calculate left in previewSize.
        previewSize.calculate(widthSize, heightSize);
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(previewSize.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(previewSize.height, View.MeasureSpec.EXACTLY));
    }
}
