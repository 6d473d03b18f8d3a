package app.home;

import androidx.viewpager.widget.ViewPager;

import com.alrotix.zalvinix.photoeditor.screen.PreviewActivity;

public final class PreviewPageChangeListener implements ViewPager.i_2 {
    public final PreviewActivity activity;

    public PreviewPageChangeListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    // androidx.viewpager.widget.ViewPager.i_2
    public final void a(float f, int i) {
    }

    @Override
    // androidx.viewpager.widget.ViewPager.i_2
    public final void b(int i) {
    }

    @Override
    // androidx.viewpager.widget.ViewPager.i_2
    public final void c(int i) {
        PreviewActivity previewActivity = this.activity;
        previewActivity.startPosition = i;
        System.out.println("Current position==" + previewActivity.startPosition);
    }
}
