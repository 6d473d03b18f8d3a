/*
 * Backs a ViewPager with one full-page ImageView per AlbumItem, loaded from its path by Glide and
 * scaled to fit whole inside the page. Each page's view is also its key: instantiateItem adds and
 * returns it, isViewFromObject matches by identity, and destroyItem removes that same view.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.album.AlbumItem;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One page per saved image, shown whole.
 */
public final class PreviewPagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final List<AlbumItem> items;

    public PreviewPagerAdapter(Activity activity, List<AlbumItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a crash.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(items.get(position).path).into(imageView);
        // The pager expects instantiateItem itself to add the page to the container.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
