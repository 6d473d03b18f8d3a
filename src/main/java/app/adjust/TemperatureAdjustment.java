/*
 * Drives a BrightnessFilter, built with argument 2, from a single temperature curve. Seek changes
 * and resets both map or restore through that curve. The value is written to the filter's level
 * and sent with setFloat only after the filter is initialized.
 */
package app.adjust;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import filter.BrightnessFilter;
import filter.FilterStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class TemperatureAdjustment extends Adjustment {
    public final BrightnessFilter chart;

    public TemperatureAdjustment(PhotoEditorActivityNew context, ArrayList curves) {
        String titleStr = context.getString(R.string.edit_temperature);
        this.chart = new BrightnessFilter(2);
        this.labels = new ArrayList(Collections.singletonList(context.getString(R.string.edit_temperature)));
        // The curve list is shared with the caller, as in the other adjustments.
        this.curves = curves;
    }

    @Override
    public final FilterStep getChart() {
        return this.chart;
    }

    @Override
    public final void applyValue(float toneValue, int rowIndex) {
        float temperatureValue = ((ToneCurve) this.curves.get(rowIndex)).mapValue(toneValue);
        BrightnessFilter temperatureFilter = this.chart;
        temperatureFilter.level = temperatureValue;
        // The level field is always updated, but setFloat is called only once the filter reports
        // it is initialized.
        if (temperatureFilter.initialized) {
            temperatureFilter.setFloat(temperatureValue, temperatureFilter.levelLocation);
        }
    }

    @Override
    public final void applyAll() {
        Iterator cI = this.curves.iterator();
        while (cI.hasNext()) {
            ((ToneCurve) cI.next()).reset();
        }
        // Only the first curve is reset into the filter, and the same initialized check applies to
        // the call.
        float temperatureReset = ((ToneCurve) this.curves.get(0)).currentValue;
        BrightnessFilter temperatureFilter = this.chart;
        temperatureFilter.level = temperatureReset;
        if (temperatureFilter.initialized) {
            temperatureFilter.setFloat(temperatureReset, temperatureFilter.levelLocation);
        }
    }
}
