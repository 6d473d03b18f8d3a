/*
 * Shows a panel of up to three seek bars for one Adjustment, one row per ToneCurve, each titled
 * from the adjustment's labels. The four-argument constructor sets the adjustment, title and
 * listener before the fragment is added. onViewCreated then snapshots every curve, sets each
 * visible bar's range from its curve's bounds and attaches a SeekChangeListener to each row.
 * Moving a bar goes through SeekChangeListener into Adjustment.applyValue and then out to the host
 * through the stored listener. If no adjustment is set, the fragment removes itself.
 */
package app.adjust;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.feature.adjust.view.TwoLineSeekBar;

import java.util.ArrayList;
import java.util.Arrays;

import zalvinix.SeekListener;
import zalvinix.SwitchClickListener;

public class AdjustFragment extends androidx.fragment.app.Fragment {
    public String title;
    /**
     * Stays null unless the four-argument constructor runs, and onViewCreated checks it before
     * doing anything else.
     */
    public Adjustment adjustment;
    public ImageView doneButton;
    public ImageView closeButton;
    public TextView titleView;
    /**
     * Number of visible rows. The layout holds exactly three rows, so a value above three makes
     * seekRows.get in onViewCreated throw.
     */
    public int rowCount;
    /**
     * Filled in onViewCreated with the three layout rows in order. SeekChangeListener looks its
     * row up here by index.
     */
    public ArrayList<SeekRow> seekRows;
    /**
     * SeekChangeListener casts this to SeekListener to reach the host fragment.
     */
    public AdjustListener listener;

    /**
     * Groups the views of one seek row, so a single index reaches its container, bar, title and
     * value label together.
     */
    public static final class SeekRow {
        public final LinearLayout container;
        public final TwoLineSeekBar seekBar;
        public final TextView titleView;
        public final TextView valueView;

        public SeekRow(LinearLayout container, TwoLineSeekBar seekBar, TextView titleView, TextView valueView) {
            this.container = container;
            this.seekBar = seekBar;
            this.titleView = titleView;
            this.valueView = valueView;
        }
    }

    public interface AdjustListener {
        void onAdjustmentChanged(Adjustment adjustment);
    }

    /**
     * Leaves adjustment null, so a panel built this way removes itself in onViewCreated.
     */
    public AdjustFragment() {
        this.rowCount = 1;
        this.title = "NO-TITLE";
        this.adjustment = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_seekbar, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A panel re-created by the system has no adjustment to show, so it is dropped.
        if (adjustment == null) {
            // commitAllowingStateLoss avoids the exception a plain commit throws when the host's
            // state has already been saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        // Snapshots each curve's seek position and mapped value. ToneCurve.reset, called from
        // applyAll, returns to this snapshot rather than to the constructor defaults.
        for (ToneCurve toneCurve : adjustment.curves) {
            toneCurve.savedValue = toneCurve.inputValue;
            toneCurve.savedDefault = toneCurve.currentValue;
        }
        closeButton = (ImageView) view.findViewById(R.id.ivClose);
        doneButton = (ImageView) view.findViewById(R.id.ivDone);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        seekRows = new ArrayList(Arrays.asList(new SeekRow[]{new SeekRow((LinearLayout) view.findViewById(R.id.llSeek1), (TwoLineSeekBar) view.findViewById(R.id.sb_1), (TextView) view.findViewById(R.id.tvTitle_1), (TextView) view.findViewById(R.id.tvValue_1)), new SeekRow((LinearLayout) view.findViewById(R.id.llSeek2), (TwoLineSeekBar) view.findViewById(R.id.sb_2), (TextView) view.findViewById(R.id.tvTitle_2), (TextView) view.findViewById(R.id.tvValue_2)), new SeekRow((LinearLayout) view.findViewById(R.id.llSeek3), (TwoLineSeekBar) view.findViewById(R.id.sb_3), (TextView) view.findViewById(R.id.tvTitle_3), (TextView) view.findViewById(R.id.tvValue_3))}));
        int i = 0;
        while (i < this.rowCount) {
            seekRows.get(i).container.setVisibility(View.VISIBLE);
            TwoLineSeekBar seekBar = seekRows.get(i).seekBar;
            // The cast truncates toward zero, so a bound of -99.5 becomes -99.
            int min = (int) adjustment.curves.get(i).lowerBound;
            int max = (int) adjustment.curves.get(i).upperBound;
            seekBar.getClass();
            // Seek bar range from the curve's bounds in steps of 1
            seekBar.defaultIndex = Math.round((0 - min) / 1.0f);
            // With bounds -100 and 100 this gives defaultIndex 100, maxIndex 200 and minIndex
            // -100. With bounds 0 and 100 it gives 0, 100 and 0.
            seekBar.maxIndex = Math.round((max - min) / 1.0f);
            seekBar.minIndex = Math.round(((float) min) / 1.0f);
            seekBar.step = 1.0f;
            // Restores the bar to the curve's last seek position, which mapValue records.
            seekRows.get(i).seekBar.setValue(adjustment.curves.get(i).inputValue);
            seekRows.get(i).titleView.setText((CharSequence) adjustment.labels.get(i));
            // Each listener carries its row index, which picks both the curve in applyValue and
            // the value label to update.
            seekRows.get(i).seekBar.setOnSeekChangeListener(new SeekChangeListener(this, i));
            i++;
        }
        // Here i equals rowCount, so every row from there up to the third is hidden.
        for (int hiddenIndex = i; hiddenIndex < 3; hiddenIndex++) {
            seekRows.get(hiddenIndex).container.setVisibility(View.GONE);
        }
        titleView.setText(title);
        doneButton.setOnClickListener(new com.applovin.impl.adview.activity.b.h_2(this, 7));
        closeButton.setOnClickListener(new SwitchClickListener(this, 2));
    }

    /**
     * rowCount comes from the curve count, so the adjustment must have at most three curves and at
     * least as many labels as curves.
     */
    public AdjustFragment(int position, String title, Adjustment adjustment, SeekListener seekListener) {
        this.rowCount = 1;
        this.title = "NO-TITLE";
        this.adjustment = null;
        this.listener = seekListener;
        this.rowCount = adjustment.curves.size();
        this.title = title;
        this.adjustment = adjustment;
        // Records on the adjustment which list position opened this panel.
        adjustment.selectedIndex = position;
    }
}
