/*
 * Base for one editable adjustment: a list of ToneCurves, one label per curve, and a filter step
 * that applyValue and applyAll keep in line with the curves.
 */
package app.adjust;

import filter.FilterStep;

import java.util.ArrayList;

public abstract class Adjustment {
    public ArrayList<ToneCurve> curves;
    public ArrayList labels;
    public int selectedIndex;

    public Adjustment() {
        // Stays -1 until an AdjustFragment records the position that opened it.
        selectedIndex = -1;
        this.curves = new ArrayList<>();
        this.labels = new ArrayList<>();
    }

    public abstract FilterStep getChart();

    public abstract void applyValue(float value, int index);

    public abstract void applyAll();
}
