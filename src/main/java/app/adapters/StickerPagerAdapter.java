/*
 * Pages through sticker packs, building one page per pack with a six-column grid of that pack's
 * stickers. instantiateItem inflates the page, wires a StickerAdapter with the shared listener,
 * adds the page to the container and returns the page view itself as the page key.
 * isViewFromObject and destroyItem both rely on that key being the view.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;
import sticker.StickerPack;

public final class StickerPagerAdapter extends PagerAdapter {
    /**
     * getCount reads this list on each call, so the page count follows whichever list is assigned
     * here.
     */
    public List<StickerPack> stickerPacks;
    public final Context context;
    public final StickerAdapter.StickerListener listener;

    public StickerPagerAdapter(Context context, ArrayList arrayList, StickerAdapter.StickerListener stickerListener) {
        this.context = context;
        this.stickerPacks = arrayList;
        this.listener = stickerListener;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.stickerPacks.size();
    }

    @Override
    public final View instantiateItem(ViewGroup viewGroup, int i) {
        Context context2 = this.context;
        // Inflated without a parent; the page is attached to the pager container by addView below.
        View inflate = LayoutInflater.from(context2).inflate(R.layout.sticker_list, (ViewGroup) null, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.recycler_view_sticker);
        // Tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context2, 6));
        recyclerView.setAdapter(new StickerAdapter(context2, this.stickerPacks.get(i).stickers, this.listener));
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Plain equality works because instantiateItem returns the page view as the key.
        return view.equals(obj);
    }
}
