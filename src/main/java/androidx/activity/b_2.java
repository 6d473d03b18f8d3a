package androidx.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ads.AdManager;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import zalvinix.MakeupFragment;

/**
 * Posted work of several screens; mode picks it:
 * 13 a native ad has loaded: it is bound into the ad view of every recorded slot;
 * 14 the makeup tool could not read the face regions: the user is told and the tool closes;
 * 15 the home screen's camera photo is taken: it is put into the device's gallery.
 */
public final class b_2 implements Runnable {
    public final Object owner;
    public final int mode;

    public b_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 13: {
                if (AdManager.nativeAd == null) {
                    return;
                }
                for (AdManager.AdSlot slot : AdManager.adSlots.values()) {
                    ViewGroup container = slot.getContainer();
                    View child = container != null && container.getChildCount() > 0 ? container.getChildAt(0) : null;
                    if (child instanceof NativeAdView) {
                        if (slot.getSize() == AdManager.AdSize.LARGE) {
                            AdManager.bindCompactAdView(AdManager.nativeAd, (NativeAdView) child);
                        } else {
                            AdManager.bindIconAdView(AdManager.nativeAd, (NativeAdView) child);
                        }
                    }
                }
                return;
            }
            case 14: {
                MakeupFragment fragment = ((MakeupFragment.FaceRegionTask) owner).fragment;
                Toast.makeText(fragment.activity, R.string.beauty_could_not_find_face, Toast.LENGTH_SHORT).show();
                fragment.dismissSafely();
                return;
            }
            default: {
                HomeNewActivity activity = (HomeNewActivity) owner;
                activity.photoSelection.show();
                return;
            }
        }
    }
}
