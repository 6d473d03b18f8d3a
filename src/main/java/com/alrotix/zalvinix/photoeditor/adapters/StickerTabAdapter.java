/*
 * Builds one square icon tab per sticker pack and ties the tabs to a ViewPager through the base
 * adapter. A tap moves the pager to the tab's index. The pager's page-change callbacks, handled by
 * RecyclerTabLayout, then set currentIndicatorPosition, which rebinds every tab so the matching
 * one gets the selected background. Tab count and page order both come from items, so they must
 * match the pager's pages index for index.
 */
package com.alrotix.zalvinix.photoeditor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrotix.zalvinix.photoeditor.R;
import com.bumptech.glide.Glide;

import java.util.List;

import sticker.StickerPack;

/**
 * The tabs of the sticker pager: each shows its pack's icon; a tap opens that pack's page.
 */
public class StickerTabAdapter extends RecyclerTabLayout.Adapter<StickerTabAdapter.TabViewHolder> {
    public final Context context;
    public List<StickerPack> items;

    public StickerTabAdapter(ViewPager viewPager, Context context, List<StickerPack> items) {
        super(viewPager);
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 48 dp in pixels: at a density of 3.0 the tab is 144 px square, and the padding below is
        // 144 / 8 = 18 px on each side.
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setPadding(size / 8, size / 8, size / 8, size / 8);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new TabViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        // Runs again for every visible tab on each indicator change, because
        // setCurrentIndicatorPosition calls notifyDataSetChanged, so the icon is requested again
        // too.
        Glide.with(context).load(items.get(position).icon).into(holder.imageView);
        // Every other tab is set back to the unselected background, because holders are reused and
        // may still carry the selected one.
        holder.imageView.setBackgroundResource(position == currentIndicatorPosition
                ? R.drawable.background_selected_color : R.drawable.background_unselected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public TabViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is no longer bound to an item, so the tap is
                    // ignored rather than passing -1 to the pager.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Reaches the outer adapter's viewPager, which is why TabViewHolder is an
                    // inner class rather than a static one.
                    viewPager.setCurrentItem(getAdapterPosition());
                }
            });
        }
    }
}
