/*
 * Drives a HueFilter from a single hue curve. A seek position is mapped through the curve into
 * setHue. A reset restores the curve snapshot and reapplies the first curve's value.
 */
package app.adjust;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import filter.FilterStep;
import filter.HueFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class HueAdjustment extends Adjustment {
    public final HueFilter chart;

    public HueAdjustment(PhotoEditorActivityNew context, ArrayList curves) {
        String hueString = context.getString(R.string.edit_hue);
        this.chart = new HueFilter(0);
        this.labels = new ArrayList(Collections.singletonList(context.getString(R.string.edit_hue)));
        this.curves = curves;
    }

    @Override
    public final FilterStep getChart() {
        return this.chart;
    }

    @Override
    public final void applyValue(float seekValue, int rowIndex) {
        float hueValue = ((ToneCurve) this.curves.get(rowIndex)).mapValue(seekValue);
        // The row index picks the curve, but the filter receives one hue whichever row changed.
        this.chart.setHue(hueValue);
    }

    @Override
    public final void applyAll() {
        Iterator cI = this.curves.iterator();
        while (cI.hasNext()) {
            ((ToneCurve) cI.next()).reset();
        }
        // Assumes at least one curve.
        float hueValue = ((ToneCurve) this.curves.get(0)).currentValue;
        this.chart.setHue(hueValue);
    }
}
