/*
 * Drives a VignetteFilter from two curves: row 0 sets the start position and row 1 the end
 * position. The constructor centres the vignette at the image middle and seeds both positions by
 * mapping each curve at its center of 0. applyValue and applyAll then update whichever position
 * matches the row, from the mapped or restored curve value.
 */
package app.adjust;

import android.graphics.PointF;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import filter.FilterStep;
import filter.VignetteCallback;
import filter.VignetteFilter;

import java.util.ArrayList;
import java.util.Arrays;

public final class VignetteAdjustment extends Adjustment {
    public final VignetteFilter chart;

    public VignetteAdjustment(PhotoEditorActivityNew context, ArrayList curves) {
        String vignetteString = context.getString(R.string.edit_vignette);
        this.chart = new VignetteFilter();
        this.labels = new ArrayList(Arrays.asList(new String[]{context.getString(R.string.start_position), context.getString(R.string.end_position)}));
        this.curves = curves;
        // Normalised coordinates: 0.5 and 0.5 are the middle of the image.
        PointF pointF = new PointF(0.5f, 0.5f);
        VignetteFilter vignetteFilter = this.chart;
        vignetteFilter.center = pointF;
        int centerLocation = vignetteFilter.centerLocation;
        // The center is queued through runOnDraw with its location, not set directly.
        vignetteFilter.runOnDraw(new VignetteCallback(vignetteFilter, pointF, centerLocation));
        // Mapping the center of 0 gives defaultValue when lowerBound + 0.08 is below 0 and
        // upperBound - 0.08 is above 0. If the lower margin reaches 0 it gives minValue. The call
        // also overwrites the curve's inputValue and currentValue.
        float mapVal1 = ((ToneCurve) curves.get(0)).mapValue(((ToneCurve) curves.get(0)).centerValue);
        vignetteFilter.vignetteStart = mapVal1;
        vignetteFilter.setFloat(mapVal1, vignetteFilter.vignetteStartLocation);
        // The end position needs a second curve, so this constructor needs at least two curves.
        float mapVal2 = ((ToneCurve) curves.get(1)).mapValue(((ToneCurve) curves.get(1)).centerValue);
        vignetteFilter.vignetteEnd = mapVal2;
        vignetteFilter.setFloat(mapVal2, vignetteFilter.vignetteEndLocation);
    }

    @Override
    public final FilterStep getChart() {
        return this.chart;
    }

    @Override
    public final void applyValue(float inputVal, int rowIndex) {
        float mappedVal = ((ToneCurve) this.curves.get(rowIndex)).mapValue(inputVal);
        VignetteFilter vignetteFilter = this.chart;
        // Any row other than 0 or 1 still updates its curve but leaves the filter unchanged.
        if (rowIndex == 0) {
            vignetteFilter.vignetteStart = mappedVal;
            vignetteFilter.setFloat(mappedVal, vignetteFilter.vignetteStartLocation);
        } else if (rowIndex == 1) {
            vignetteFilter.vignetteEnd = mappedVal;
            vignetteFilter.setFloat(mappedVal, vignetteFilter.vignetteEndLocation);
        }
    }

    @Override
    public final void applyAll() {
        // Restores each curve and pushes its snapshot value to the start or end position by index.
        for (int i = 0; i < this.curves.size(); i++) {
            ((ToneCurve) this.curves.get(i)).reset();
            float mappedVal = ((ToneCurve) this.curves.get(i)).currentValue;
            VignetteFilter vignetteFilter = this.chart;
            if (i == 0) {
                vignetteFilter.vignetteStart = mappedVal;
                vignetteFilter.setFloat(mappedVal, vignetteFilter.vignetteStartLocation);
            } else if (i == 1) {
                vignetteFilter.vignetteEnd = mappedVal;
                vignetteFilter.setFloat(mappedVal, vignetteFilter.vignetteEndLocation);
            }
        }
    }
}
