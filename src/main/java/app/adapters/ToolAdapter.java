/*
 * Binds ItemData entries to inflated item_adjust_tool rows, setting each row's icon drawable and
 * title from the entry at the same position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;

import app.adjust.ItemData;

/** The adjust tools, icon over title; taps are read by AdjustTouchListener on the list. */
public final class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {
    /**
     * The list is stored by reference, and getItemCount and binding read it live, so whoever
     * changes it must notify the adapter.
     */
    public final ArrayList<ItemData> items;

    public ToolAdapter(ArrayList<ItemData> items) {
        this.items = items;
    }

    public static final class ToolViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        /**
         * The two views are looked up once per holder, so binding only sets their values.
         */
        public ToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageViewShowArt);
            title = itemView.findViewById(R.id.text_view_tool_name);
        }
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjust_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        // Position must lie inside items, or get throws IndexOutOfBoundsException.
        holder.icon.setImageDrawable(items.get(position).icon);
        holder.title.setText(items.get(position).title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
