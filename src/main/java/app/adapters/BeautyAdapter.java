/*
 * Shows four fixed eye tools in a RecyclerView and, on a tap, reconfigures the hosting
 * ToolEditFragment's panels and starts that tool's render task. The constructor fills the list
 * once, onCreateViewHolder inflates a row, and onBindViewHolder sets its label and icon; each
 * holder's click handler does the real work. On every tap the listener passed in is cast to
 * ToolEditFragment, so the adapter writes that fragment's views and its mode and colorIndex fields
 * directly instead of calling listener methods.
 */
package app.adapters;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;

import types.TypeMatcher;
import zalvinix.ToolEditFragment;
import zalvinix.SliderChangeListener;
import listeners.RecyclerTouchListener;
import utils.BeautyUtils;

public final class BeautyAdapter extends RecyclerView.Adapter {
    /**
     * Holds ToolItem objects only. The list is raw, so every read casts, and its order is the
     * on-screen order.
     */
    public final ArrayList items;
    public final BeautyListener listener;
    /**
     * Row of the last tap, written by the click handler; starts at the first row.
     */
    public int selectedPosition = 0;

    /**
     * Builds the rows in display order color, brighten, dark, enlarge. The click handler passes
     * each toolId to TypeMatcher.ordinal, so the ids, not the positions, choose the effect; a new
     * tool needs both an entry here and a matching switch case.
     */
    public BeautyAdapter(BeautyListener listener) {
        this.listener = listener;
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        arrayList.add(new ToolItem(R.string.beauty_color, R.drawable.ic_color_eyes, 27));
        arrayList.add(new ToolItem(R.string.beauty_brighten, R.drawable.ic_brighten_eyes, 29));
        arrayList.add(new ToolItem(R.string.beauty_dark, R.drawable.ic_dark_eyes, 30));
        arrayList.add(new ToolItem(R.string.beauty_enlarge, R.drawable.ic_enlarge_eyes, 28));
    }

    /**
     * Declares no methods, but the click handler requires the instance to be a ToolEditFragment.
     */
    public interface BeautyListener {
    }

    /**
     * Immutable row model: a string resource for the label, a drawable resource for the icon, and
     * the id that the click handler switches on.
     */
    public final class ToolItem {
        public final int iconRes;
        public final int labelRes;

        public final int toolId;

        public ToolItem(int labelRes, int iconRes, int toolId) {
            this.labelRes = labelRes;
            this.iconRes = iconRes;
            this.toolId = toolId;
        }
    }

    /**
     * Keeps the icon and label views. The tap target is the wrapper layout, not the whole row
     * view.
     */
    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public ToolViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.imageViewShowArt);
            this.label = (TextView) view.findViewById(R.id.text_view_tool_name);

            ((RelativeLayout) view.findViewById(R.id.relative_layout_wrapper_tool)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row as currently laid out, and that index looks
                    // up the tapped item. It is recorded even when the activity is busy.
                    BeautyAdapter.this.selectedPosition = getLayoutPosition();
                    int toolId = ((ToolItem) BeautyAdapter.this.items.get(BeautyAdapter.this.selectedPosition)).toolId;
                    // Throws ClassCastException if the listener is anything other than a
                    // ToolEditFragment.
                    ToolEditFragment fragment = (ToolEditFragment) BeautyAdapter.this.listener;
                    // While the activity reports busy, a tap changes no panel and starts no task;
                    // only the rebind below still happens.
                    if (!fragment.activity.isBusy()) {
                        // Slides the before/after control in only when it is hidden, so repeated
                        // taps don't replay the animation.
                        if (fragment.beforeAfterView.getVisibility() == View.GONE) {
                            fragment.beforeAfterView.setVisibility(View.VISIBLE);
                            fragment.beforeAfterView.startAnimation(fragment.slideRightIn);
                        }
                        // the tool id maps to an ordinal that selects the eye effect
                        switch (TypeMatcher.ordinal(toolId)) {
                            // Color case. It is the only case that shows the color strip, builds a
                            // fresh ColorArrayAdapter over BeautyUtils.eyeColors and stores it on
                            // the fragment, and sets colorIndex to 5 before starting
                            // ColorApplyTask in mode 1.
                            case 26: {
                                fragment.titleText.setText(fragment.getString(R.string.beauty_color));
                                // Each case resets the slider to 15, so every tool starts at the
                                // same strength.
                                fragment.seekBar.setProgress(15);
                                fragment.bodyRecycler.setVisibility(View.GONE);
                                if (fragment.colorRecyclerView.getVisibility() == View.GONE || fragment.colorRecyclerView.getVisibility() == View.GONE) {
                                    fragment.colorRecyclerView.setVisibility(View.VISIBLE);
                                }
                                ColorArrayAdapter colorAdapter = fragment.adapter = new ColorArrayAdapter(BeautyUtils.eyeColors);
                                fragment.colorRecyclerView.setAdapter(colorAdapter);
                                RecyclerView colorRecyclerView = fragment.colorRecyclerView;
                                // Each case hides saveControls, shows the slider row and then
                                // plays seekBarAnimation on it, so the row is visible when the
                                // animation starts.
                                fragment.saveControls.setVisibility(View.GONE);
                                fragment.seekBarLayout.setVisibility(View.VISIBLE);
                                if (fragment.seekBar.getVisibility() == View.GONE) {
                                    fragment.seekBar.setVisibility(View.VISIBLE);
                                }
                                fragment.seekBarLayout.startAnimation(fragment.seekBarAnimation);
                                fragment.mode = 1;
                                fragment.colorIndex = 5;
                                // SERIAL_EXECUTOR queues this task behind the other renders,
                                // so none draw into the same bitmaps at once. It works on the
                                // fragment's current bitmap.
                                fragment.new ColorApplyTask(fragment.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                                break;
                            }
                            // Enlarge case: hides the color strip if it is showing, sets mode 2
                            // and starts MaskDrawTask.
                            case 27: {
                                fragment.bodyRecycler.setVisibility(View.GONE);
                                fragment.titleText.setText(fragment.getString(R.string.beauty_enlarge));
                                fragment.seekBar.setProgress(15);
                                if (fragment.colorRecyclerView.getVisibility() == View.VISIBLE) {
                                    fragment.colorRecyclerView.setVisibility(View.GONE);
                                }
                                fragment.seekBarLayout.setVisibility(View.VISIBLE);
                                if (fragment.seekBar.getVisibility() == View.GONE) {
                                    fragment.seekBar.setVisibility(View.VISIBLE);
                                }
                                fragment.saveControls.setVisibility(View.GONE);
                                fragment.seekBarLayout.startAnimation(fragment.seekBarAnimation);
                                fragment.mode = 2;
                                fragment.new MaskDrawTask(fragment.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                                break;
                            }
                            // Brighten case: mode 3 with ShapeDrawTask, after the same panel
                            // changes as enlarge.
                            case 28: {
                                fragment.bodyRecycler.setVisibility(View.GONE);
                                fragment.titleText.setText(fragment.getString(R.string.beauty_brighten));
                                fragment.seekBar.setProgress(15);
                                if (fragment.colorRecyclerView.getVisibility() == View.VISIBLE) {
                                    fragment.colorRecyclerView.setVisibility(View.GONE);
                                }
                                if (fragment.seekBar.getVisibility() == View.GONE) {
                                    fragment.seekBar.setVisibility(View.VISIBLE);
                                }
                                fragment.seekBarLayout.setVisibility(View.VISIBLE);
                                fragment.saveControls.setVisibility(View.GONE);
                                fragment.seekBarLayout.startAnimation(fragment.seekBarAnimation);
                                fragment.mode = 3;
                                fragment.new ShapeDrawTask(fragment.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                                break;
                            }
                            // Dark case: mode 4, set here before the panels change, and
                            // LensRenderTask.
                            case 29: {
                                fragment.bodyRecycler.setVisibility(View.GONE);
                                fragment.titleText.setText(fragment.getString(R.string.beauty_dark));
                                fragment.seekBar.setProgress(15);
                                fragment.mode = 4;
                                if (fragment.colorRecyclerView.getVisibility() == View.VISIBLE) {
                                    fragment.colorRecyclerView.setVisibility(View.GONE);
                                }
                                fragment.seekBarLayout.setVisibility(View.VISIBLE);
                                if (fragment.seekBar.getVisibility() == View.GONE) {
                                    fragment.seekBar.setVisibility(View.VISIBLE);
                                }
                                fragment.saveControls.setVisibility(View.GONE);
                                fragment.seekBarLayout.startAnimation(fragment.seekBarAnimation);
                                fragment.new LensRenderTask(fragment.editorView).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                                break;
                            }
                            // An ordinal with no case leaves every panel as it was and starts no
                            // task.
                            default:
                                break;
                        }
                    }
                    // Rebinds every row after each tap, whether or not the activity was busy.
                    BeautyAdapter.this.notifyDataSetChanged();
                }
            });
            RelativeLayout editLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutEdit);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        ToolViewHolder toolViewHolder = (ToolViewHolder) viewHolder;
        ToolItem toolItem = (ToolItem) this.items.get(i);
        toolViewHolder.label.setText(toolItem.labelRes);
        toolViewHolder.icon.setImageResource(toolItem.iconRes);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        return new ToolViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_edit_beauty, viewGroup, false));
    }


}
