/*
 * Drives an RgbFilter from three curves labelled red, green and blue, in that order. A seek change
 * maps through its row's curve and updates the matching channel field and location. A reset
 * restores every curve and pushes each restored value to its channel.
 */
package app.adjust;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import filter.FilterStep;
import filter.RgbFilter;

import java.util.ArrayList;
import java.util.Arrays;

public final class RgbAdjustment extends Adjustment {
    public final RgbFilter chart;

    public RgbAdjustment(PhotoEditorActivityNew context, ArrayList curves) {
        String rgbString = context.getString(R.string.edit_rgb);
        // The labels must stay in the same order as the curves, because AdjustFragment pairs them
        // by index.
        this.chart = new RgbFilter(0);
        this.labels = new ArrayList(Arrays.asList(new String[]{context.getString(R.string.edit_red), context.getString(R.string.edit_green), context.getString(R.string.edit_blue)}));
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
        RgbFilter rgbFilter = this.chart;
        // Rows 0, 1 and 2 select red, green and blue. A higher index still changes its curve's
        // state but not the filter.
        if (rowIndex == 0) {
            rgbFilter.red = mapValue;
            rgbFilter.setFloat(mapValue, rgbFilter.redLocation);
        } else if (rowIndex == 1) {
            rgbFilter.green = mapValue;
            rgbFilter.setFloat(mapValue, rgbFilter.greenLocation);
        } else if (rowIndex == 2) {
            rgbFilter.blue = mapValue;
            rgbFilter.setFloat(mapValue, rgbFilter.blueLocation);
        }
    }

    @Override
    public final void applyAll() {
        // Walks every curve, so each channel is reset from its own curve rather than from curve 0.
        for (int i = 0; i < this.curves.size(); i++) {
            ((ToneCurve) this.curves.get(i)).reset();
            float mapValue = ((ToneCurve) this.curves.get(i)).currentValue;
            RgbFilter rgbFilter = this.chart;
            if (i == 0) {
                rgbFilter.red = mapValue;
                rgbFilter.setFloat(mapValue, rgbFilter.redLocation);
            } else if (i == 1) {
                rgbFilter.green = mapValue;
                rgbFilter.setFloat(mapValue, rgbFilter.greenLocation);
            } else if (i == 2) {
                rgbFilter.blue = mapValue;
                rgbFilter.setFloat(mapValue, rgbFilter.blueLocation);
            }
        }
    }
}
