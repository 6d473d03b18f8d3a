/*
 * Drives a SharpenFilter from a single sharpen curve. applyValue maps the seek position and pushes
 * the sharpness to the filter. applyAll restores the curve snapshot and pushes the first curve's
 * value back.
 */
package app.adjust;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import filter.FilterStep;
import filter.SharpenFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SharpenAdjustment extends Adjustment {
    public final SharpenFilter chart;

    public SharpenAdjustment(PhotoEditorActivityNew context, ArrayList curves) {
        String sharpenString = context.getString(R.string.edit_sharpen);
        this.chart = new SharpenFilter(0);
        this.labels = new ArrayList(Collections.singletonList(context.getString(R.string.edit_sharpen)));
        // Kept by reference, so the panel's snapshot and this object's resets act on the same
        // ToneCurve objects.
        this.curves = curves;
    }

    @Override
    public final FilterStep getChart() {
        return this.chart;
    }

    @Override
    public final void applyValue(float seekValue, int rowIndex) {
        ArrayList arrayList = this.curves;
        ToneCurve toneCurve = (ToneCurve) arrayList.get(rowIndex);
        float sharpenValue = toneCurve.mapValue(seekValue);
        SharpenFilter sharpenFilter = this.chart;
        // The sharpness is stored on the filter and also passed to setFloat at the sharpness
        // location.
        sharpenFilter.sharpness = sharpenValue;
        sharpenFilter.setFloat(sharpenValue, sharpenFilter.sharpnessLocation);
    }

    @Override
    public final void applyAll() {
        Iterator cI = this.curves.iterator();
        while (cI.hasNext()) {
            ((ToneCurve) cI.next()).reset();
        }
        // Reads only curve 0, so an empty curve list cannot be reset.
        float sharpenValue = ((ToneCurve) this.curves.get(0)).currentValue;
        SharpenFilter sharpenFilter = this.chart;
        sharpenFilter.sharpness = sharpenValue;
        sharpenFilter.setFloat(sharpenValue, sharpenFilter.sharpnessLocation);
    }
}
