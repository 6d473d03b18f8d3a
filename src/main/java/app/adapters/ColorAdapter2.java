/*
 * Shows a RecyclerView of color swatches built from color strings and marks the swatch at
 * selectedIndex with an icon. On a tap, it sets that color on the editor's brush view and rebinds
 * every row. The listener is cast to PhotoEditorActivityNew on each tap, so it must be that
 * activity; its paintManager supplies the drawing view.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import paint.DrawingState;
import paint.BrushDrawingView;
import callback.ColorPickerHost;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import config.EditorConfig;

import java.util.ArrayList;

public final class ColorAdapter2 extends RecyclerView.Adapter {
    public final ColorPickerHost listener;
    /**
     * Defaults to 0, so the first swatch carries the selection icon before any tap.
     */
    public int selectedIndex;
    /**
     * Each element is read as a String and passed to Color.parseColor, so it must be a form that
     * method accepts, such as #RRGGBB. Any other string throws IllegalArgumentException during
     * bind or on a tap.
     */
    public final ArrayList colors = androidx.lifecycle.h0_2.s();

    public ColorAdapter2(ColorPickerHost listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        holder.swatch.setBackgroundColor(Color.parseColor((String) colors.get(position)));
        int mode = EditorConfig.mode;
        // Only the swatch whose position equals selectedIndex shows the icon; every other row
        // hides it with GONE.
        if (selectedIndex == position) {
            holder.selectionIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectionIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public final View swatch;
        public final ImageView selectionIcon;

        public ColorViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.square_view);
            selectionIcon = itemView.findViewById(R.id.imageSelection);
            ImageView lockIcon = itemView.findViewById(R.id.img_lock_pro);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is the row as currently drawn, which is the one the user
                    // tapped.
                    selectedIndex = getLayoutPosition();
                    ColorPickerHost host = listener;
                    String color = (String) colors.get(selectedIndex);
                    PhotoEditorActivityNew activity = (PhotoEditorActivityNew) host;
                    int mode = EditorConfig.mode;
                    DrawingState brushController = activity.paintManager;
                    int parsedColor = Color.parseColor(color);
                    BrushDrawingView drawingView = brushController.brushView;
                    // Without a drawing view the brush color is left unchanged, but the selection
                    // still moves and the list still rebinds.
                    if (drawingView != null) {
                        drawingView.setBrushColor(parsedColor);
                    }
                    // Rebinds every row because only the new index is known here; this hides the
                    // old icon and shows the new one.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
