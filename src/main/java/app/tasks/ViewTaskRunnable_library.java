/*
 * Runs one of thirteen cases on a target object cast to the type that case expects. Most cases
 * forward the target to one static helper or one method. Case 1 updates a drawable's layer while
 * holding a semaphore. Case 11 sends a colour picker's current colour out again. Case 12 restores
 * a brightness slider's selector position from shared preferences.
 */
package app.tasks;

import com.applovin.exoplayer2.g0_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.ae_2;
import com.mediamakerapp.colorpickerview.ColorPickerView;
import com.mediamakerapp.colorpickerview.sliders.BrightnessSlideBar;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew$PaintCallback;
import java.util.concurrent.Semaphore;
import colorprefs.ColorPickerPreferences;
import t2.e0_2;

// Library code left out of the build: the cases of ViewTaskRunnable.run() that ran library internals
// (R8 merged them into the app's runnable); no app code constructs them.
class ViewTaskRunnable_library {
    void run(Object target, Object argument) {
        switch (0) {
            case 0: {
                g0_2.i(this.target);
                // nhánh này luôn ném NullPointerException
                throw null;
            }
            case 1: {
                e0_2 drawable = (e0_2)this.target;
                // The layer update runs only while the drawable's semaphore is held. The release
                // sits in finally, so the permit is given back even if the update throws. A null
                // layer skips the whole block.
                Semaphore lock = drawable.b0;
                b3.c_2 layer = drawable.t;
                if (layer != null) {
                    try {
                        lock.acquire();
                        layer.t(drawable.b.c());
                    } catch (InterruptedException ignored) {
                    } finally {
                        lock.release();
                    }
                }
                return;
            }
            case 2: {
                com.applovin.impl.adview.activity.b.b_2.n((com.applovin.impl.adview.activity.b.b_2)this.target);
                return;
            }
            case 3: {
                com.applovin.impl.adview.activity.b.f.k((com.applovin.impl.adview.activity.b.f)this.target);
                return;
            }
            case 4: {
                com.applovin.impl.adview.b_2.l((com.applovin.impl.adview.b_2)this.target);
                return;
            }
            case 5: {
                MaxFullscreenAdImpl.j((MaxFullscreenAdImpl)this.target);
                return;
            }
            case 6: {
                ((com.applovin.impl.mediation.debugger.b_2)this.target).showMediationDebugger();
                return;
            }
            case 7: {
                com.applovin.impl.sdk.a.b_2.e((com.applovin.impl.sdk.a.b_2)this.target);
                return;
            }
            case 8: {
                ae_2.c((ae_2)this.target);
                return;
            }
            case 9: {
                com.applovin.impl.sdk.utils.j.a((Context)this.target);
                return;
            }
            case 10: {
                ((b8.f)this.target).t(true);
                return;
            }
            case 11: {
                ColorPickerView view = (ColorPickerView)this.target;
                // The current colour goes to the listeners with the flag true. Then the flag view
                // is moved to the selected point, so both match the picker's state.
                int color = view.getColor();
                view.fireColorListener(color, true);
                view.notifyToFlagView(view.selectedPoint);
                return;
            }
            case 12: {
                BrightnessSlideBar bar = (BrightnessSlideBar)this.target;
                // n2 is the largest x the selector can take. For example, a bar 300 px wide with a
                // selector 40 px wide gives 260.
                int n2 = bar.getWidth() - bar.selector.getWidth();
                String preferenceName = bar.getPreferenceName();
                if (preferenceName != null) {
                    ColorPickerPreferences prefs = ColorPickerPreferences.getInstance(bar.getContext());
                    String value = String.valueOf(preferenceName);
                    // The saved position is stored under the preference name plus
                    // "_SLIDER_BRIGHTNESS", and n2 is used when nothing is saved. Half the
                    // selector size is added before updateSelectorX. So with a selector size of 40
                    // and no saved value, the call gets 260 + 20 = 280.
                    int int1 = prefs.sharedPreferences.getInt(value.concat("_SLIDER_BRIGHTNESS"), n2);
                    int selectorSize = bar.getSelectorSize();
                    int i3 = selectorSize / 2;
                    bar.updateSelectorX(int1 + i3);
                    return;
                }
                // Without a preference name nothing is read, and the selector is placed straight
                // at n2, the right end of the bar.
                bar.selector.setX((float)n2);
                return;
            }
        }
    }
}
