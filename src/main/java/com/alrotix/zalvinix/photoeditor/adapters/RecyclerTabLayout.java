package com.alrotix.zalvinix.photoeditor.adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal row of tabs that follows a ViewPager: the tab of the page on screen is marked and
 * scrolled into view. While the pager is dragged, the next tab is marked once more than
 * positionThreshold of it shows.
 */
public class RecyclerTabLayout extends RecyclerView {
    public Adapter<?> tabAdapter;
    public float positionThreshold = 0.6f;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setPositionThreshold(float positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    public void setUpWithAdapter(final Adapter<?> adapter) {
        this.tabAdapter = adapter;
        setAdapter(adapter);
        adapter.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                select(positionOffset > positionThreshold ? position + 1 : position);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        if (tabAdapter.currentIndicatorPosition != position) {
            tabAdapter.setCurrentIndicatorPosition(position);
            scrollToPosition(position);
        }
    }

    /** The tabs of a RecyclerTabLayout: one per page of viewPager. */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        public final ViewPager viewPager;
        public int currentIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public void setCurrentIndicatorPosition(int position) {
            currentIndicatorPosition = position;
            notifyDataSetChanged();
        }
    }
}
