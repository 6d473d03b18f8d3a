/*
 * Keeps the preview activity's startPosition equal to the selected page of its ViewPager and
 * prints each change to standard output. Scroll events are ignored.
 */
package app.home;

import androidx.viewpager.widget.ViewPager;

import com.alrotix.zalvinix.photoeditor.screen.PreviewActivity;

public final class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PreviewActivity activity;

    public PreviewPageChangeListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        PreviewActivity previewActivity = this.activity;
        // ViewPager positions are zero-based, so swiping to the third page stores 2.
        previewActivity.startPosition = i;
        System.out.println("Current position==" + previewActivity.startPosition);
    }
}
