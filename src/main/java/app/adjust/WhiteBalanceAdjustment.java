/*
 * Drives a WhiteBalanceFilter from two curves: row 0 is temperature and row 1 is tint. A seek
 * change is mapped through its row's curve. Temperature goes through setTemperature, while tint is
 * stored raw and sent to setFloat scaled down by 100. A reset repeats this for every curve with
 * its restored value.
 */
package app.adjust;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import filter.FilterStep;
import filter.WhiteBalanceFilter;

import java.util.ArrayList;
import java.util.Arrays;

public final class WhiteBalanceAdjustment extends Adjustment {
    public final WhiteBalanceFilter chart;

    public WhiteBalanceAdjustment(PhotoEditorActivityNew context, ArrayList curves) {
        String balanceString = context.getString(R.string.edit_wb);
        this.chart = new WhiteBalanceFilter(0);
        this.labels = new ArrayList(Arrays.asList(new String[]{context.getString(R.string.edit_temperature), context.getString(R.string.edit_tint)}));
        this.curves = curves;
    }

    @Override
    public final FilterStep getChart() {
        return this.chart;
    }

    @Override
    public final void applyValue(float pivot, int rowIndex) {
        float balanceValue = ((ToneCurve) this.curves.get(rowIndex)).mapValue(pivot);
        WhiteBalanceFilter whiteBalanceFilter = this.chart;
        double partial;
        if (rowIndex == 0) {
            // setTemperature receives the mapped value unscaled.
            whiteBalanceFilter.setTemperature(balanceValue);
        } else if (rowIndex == 1) {
            whiteBalanceFilter.tint = balanceValue;
            // The field keeps the undivided tint, but the location receives it scaled: 50 is sent
            // as 0.5 and -100 as -1.0.
            partial = ((double) balanceValue) / 100.0f;
            whiteBalanceFilter.setFloat((float) partial, whiteBalanceFilter.tintLocation);
        }
    }

    @Override
    public final void applyAll() {
        // Each curve is reset and then pushed the same way as in applyValue, so the tint is
        // divided by 100 here too.
        for (int i = 0; i < this.curves.size(); i++) {
            ((ToneCurve) this.curves.get(i)).reset();
            float balanceValue = ((ToneCurve) this.curves.get(i)).currentValue;
            WhiteBalanceFilter whiteBalanceFilter = this.chart;
            double partial;
            if (i == 0) {
                whiteBalanceFilter.setTemperature(balanceValue);
            } else if (i == 1) {
                whiteBalanceFilter.tint = balanceValue;
                partial = ((double) balanceValue) / 100.0f;
                whiteBalanceFilter.setFloat((float) partial, whiteBalanceFilter.tintLocation);
            }
        }
    }
}
