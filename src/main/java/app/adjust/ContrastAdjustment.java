/*
 * Drives a ContrastFilter from a single ToneCurve labelled contrast. applyValue maps the seek
 * position through the curve and pushes the result to the filter. applyAll resets the curves to
 * their snapshot and pushes the first curve's restored value.
 */
package app.adjust;

import android.content.res.Resources;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import filter.ContrastFilter;
import filter.FilterStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ContrastAdjustment extends Adjustment {
    public final ContrastFilter chart;

    public ContrastAdjustment(PhotoEditorActivityNew context, ArrayList curves) {
        Resources resources = context.getResources();
        String string = resources.getString(R.string.edit_contrast);
        this.chart = new ContrastFilter();
        this.labels = new ArrayList(Collections.singletonList(context.getResources().getString(R.string.edit_contrast)));
        // The caller's list is kept by reference, so changes made by mapValue and reset are
        // visible to the panel too.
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
        float contrastValue = toneCurve.mapValue(seekValue);
        ContrastFilter contrastFilter = this.chart;
        // The contrast is stored on the filter and also passed to setFloat with the contrast
        // location.
        contrastFilter.contrast = contrastValue;
        contrastFilter.setFloat(contrastValue, contrastFilter.contrastLocation);

    }

    @Override
    public final void applyAll() {
        Iterator cI = this.curves.iterator();
        while (cI.hasNext()) {
            ((ToneCurve) cI.next()).reset();
        }
        // Only curve 0 feeds the filter, so an adjustment without curves cannot be reset.
        float contrastReset = ((ToneCurve) this.curves.get(0)).currentValue;
        ContrastFilter contrastFilter = this.chart;
        contrastFilter.contrast = contrastReset;
        contrastFilter.setFloat(contrastReset, contrastFilter.contrastLocation);
    }
}
