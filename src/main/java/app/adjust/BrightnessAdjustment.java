/*
 * Drives a BrightnessFilter from a single ToneCurve labelled brightness. applyValue maps one seek
 * position and pushes the result to the filter. applyAll restores every curve to its snapshot and
 * pushes the first curve's value back.
 */
package app.adjust;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import filter.BrightnessFilter;
import filter.FilterStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class BrightnessAdjustment extends Adjustment {
    public final BrightnessFilter chart;

    public BrightnessAdjustment(PhotoEditorActivityNew context, ArrayList curves) {
        String brightnessStr = context.getString(R.string.edit_brightness);
        this.chart = new BrightnessFilter(1);
        this.labels = new ArrayList(Collections.singletonList(context.getString(R.string.edit_brightness)));
        // The list is kept as given rather than copied, so the panel and this object share the
        // same ToneCurve objects.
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
        float mapValue = toneCurve.mapValue(seekValue);
        BrightnessFilter brightnessFilter = this.chart;
        // The mapped level is stored on the filter and also passed to setFloat with the filter's
        // level location.
        brightnessFilter.level = mapValue;
        brightnessFilter.setFloat(mapValue, brightnessFilter.levelLocation);
    }

    @Override
    public final void applyAll() {
        Iterator cI = this.curves.iterator();
        while (cI.hasNext()) {
            ((ToneCurve) cI.next()).reset();
        }
        // Only the first curve drives the filter, so this needs at least one curve.
        float chartValue = ((ToneCurve) this.curves.get(0)).currentValue;
        BrightnessFilter brightnessFilter = this.chart;
        brightnessFilter.level = chartValue;
        brightnessFilter.setFloat(chartValue, brightnessFilter.levelLocation);
    }
}
