/*
 * Drives a HighlightShadowFilter from two curves: row 0 controls highlights and row 1 controls
 * shadows. Each seek change is mapped through its row's curve and written to the matching filter
 * field and location. A reset does the same for every curve, using its restored value.
 */
package app.adjust;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import filter.FilterStep;
import filter.HighlightShadowFilter;

import java.util.ArrayList;
import java.util.Arrays;

public final class HighlightShadowAdjustment extends Adjustment {
    public final HighlightShadowFilter chart;

    public HighlightShadowAdjustment(PhotoEditorActivityNew context, ArrayList curves) {
        String string = context.getString(R.string.edit_highlight);
        this.chart = new HighlightShadowFilter(0);
        this.labels = new ArrayList(Arrays.asList(new String[]{context.getString(R.string.edit_highlight), context.getString(R.string.text_shadow)}));
        this.curves = curves;
    }

    @Override
    public final FilterStep getChart() {
        return this.chart;
    }

    @Override
    public final void applyValue(float inputVal, int rowIndex) {
        float mappedVal = ((ToneCurve) this.curves.get(rowIndex)).mapValue(inputVal);
        HighlightShadowFilter highlightShadowFilter = this.chart;
        // Any other row index still updates its curve through mapValue but leaves the filter
        // unchanged.
        if (rowIndex == 0) {
            highlightShadowFilter.highlights = mappedVal;
            highlightShadowFilter.setFloat(mappedVal, highlightShadowFilter.highlightsLocation);
        } else if (rowIndex == 1) {
            highlightShadowFilter.shadows = mappedVal;
            highlightShadowFilter.setFloat(mappedVal, highlightShadowFilter.shadowsLocation);
        }
    }

    @Override
    public final void applyAll() {
        // Resets and pushes each curve in turn, so row 0 restores the highlights and row 1 the
        // shadows. Any further curves are reset only.
        for (int i = 0; i < this.curves.size(); i++) {
            ((ToneCurve) this.curves.get(i)).reset();
            float mappedVal = ((ToneCurve) this.curves.get(i)).currentValue;
            HighlightShadowFilter highlightShadowFilter = this.chart;
            if (i == 0) {
                highlightShadowFilter.highlights = mappedVal;
                highlightShadowFilter.setFloat(mappedVal, highlightShadowFilter.highlightsLocation);
            } else if (i == 1) {
                highlightShadowFilter.shadows = mappedVal;
                highlightShadowFilter.setFloat(mappedVal, highlightShadowFilter.shadowsLocation);
            }
        }
    }
}
