package com.applovin.impl.mediation.debugger.ui.testmode;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import android.view.View;

import zalvinix.BackgroundFragment;
import zalvinix.WingsFragment;

/**
 * Click handler of several screens; mode picks the action and owner must be of the type that mode
 * expects.
 */
public final class d_2 implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public d_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 5: {
                // Share effect tiles: the picker opens for the wing, neon or drip effect (when
                // online), once the photos may be read.
                com.alrotix.zalvinix.photoeditor.screen.ShareActivity activity = (com.alrotix.zalvinix.photoeditor.screen.ShareActivity) owner;
                int id = view.getId();
                if (id == com.alrotix.zalvinix.photoeditor.R.id.llWingEffectForClick) {
                    activity.runWithPermissions(new app.home.ShareOrHomeDelayedTask(activity, 1), app.home.BaseEditActivity.getStoragePermissions());
                } else if (id == com.alrotix.zalvinix.photoeditor.R.id.llNeonEffectForClick) {
                    activity.runWithPermissions(new app.home.ShareOrHomeTask(activity, 1), app.home.BaseEditActivity.getStoragePermissions());
                } else if (id == com.alrotix.zalvinix.photoeditor.R.id.llDripEffectForClick) {
                    activity.runWithPermissions(new zalvinix.PickerLaunchTask(activity, 3), app.home.BaseEditActivity.getStoragePermissions());
                }
                return;
            }
            case 1: {
                // Background adjust: the saturation bar takes over the sticker slider.
                BackgroundFragment fragment = (BackgroundFragment) owner;
                fragment.showAdjustment(fragment.saturationIndicator, view);
                return;
            }
            case 3:
                // Wings close button: the dialog closes without a result.
                ((WingsFragment) owner).dismissSafely();
                return;
            case 4:
                // Editor text panel: the text editor opens for a new text sticker.
                ((PhotoEditorActivityNew) owner).openTextEditor();
                return;
        }
    }
}
