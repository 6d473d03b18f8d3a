/*
 * Drives an EmbossFilter's intensity from a single emboss curve. A seek change is mapped through
 * that curve. A reset restores the curve snapshot and sends the restored value to setIntensity.
 */
package app.adjust;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import filter.EmbossFilter;
import filter.FilterStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class EmbossAdjustment extends Adjustment {
    public final EmbossFilter chart;

    public EmbossAdjustment(PhotoEditorActivityNew context, ArrayList curves) {
        String embossString = context.getString(R.string.edit_emboss);
        this.chart = new EmbossFilter();
        this.labels = new ArrayList(Collections.singletonList(context.getString(R.string.edit_emboss)));
        this.curves = curves;
    }

    @Override
    public final FilterStep getChart() {
        return this.chart;
    }

    @Override
    public final void applyValue(float seekVal, int rowIndex) {
        float embossValue = ((ToneCurve) this.curves.get(rowIndex)).mapValue(seekVal);
        // The row index selects the curve, but the filter has only one intensity, so every row
        // writes the same setting.
        this.chart.setIntensity(embossValue);
    }

    @Override
    public final void applyAll() {
        Iterator cI = this.curves.iterator();
        while (cI.hasNext()) {
            ((ToneCurve) cI.next()).reset();
        }
        // Needs at least one curve, and uses only the first.
        float embossValues = ((ToneCurve) this.curves.get(0)).currentValue;
        this.chart.setIntensity(embossValues);
    }
}
