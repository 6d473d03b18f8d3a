/*
 * Drives a SaturationFilter from a single saturation curve. applyValue maps the seek position and
 * pushes it to the filter. applyAll restores the curve snapshot and pushes the first curve's value
 * back to the filter.
 */
package app.adjust;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import filter.FilterStep;
import filter.SaturationFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SaturationAdjustment extends Adjustment {
    public final SaturationFilter chart;

    public SaturationAdjustment(PhotoEditorActivityNew context, ArrayList curves) {
        String saturString = context.getString(R.string.edit_saturation);
        this.chart = new SaturationFilter(0);
        this.labels = new ArrayList(Collections.singletonList(context.getString(R.string.edit_saturation)));
        // The list is shared with the caller, not copied, so mapValue and reset act on the curves
        // the panel reads.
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
        float saturationValue = toneCurve.mapValue(seekValue);
        SaturationFilter saturationFilter = this.chart;
        // Stored on the filter and also sent through setFloat at the saturation location.
        saturationFilter.saturation = saturationValue;
        saturationFilter.setFloat(saturationValue, saturationFilter.saturationLocation);
    }

    @Override
    public final void applyAll() {
        Iterator cI = this.curves.iterator();
        while (cI.hasNext()) {
            ((ToneCurve) cI.next()).reset();
        }
        // Only the first curve is read, so at least one curve is required.
        float saturationValue = ((ToneCurve) this.curves.get(0)).currentValue;
        SaturationFilter saturationFilter = this.chart;
        saturationFilter.saturation = saturationValue;
        saturationFilter.setFloat(saturationValue, saturationFilter.saturationLocation);
    }
}
