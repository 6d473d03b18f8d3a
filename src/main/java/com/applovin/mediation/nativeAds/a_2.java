package com.applovin.mediation.nativeAds;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;

import compat.ColorResources;
import permission.PermissionChecker;
import zalvinix.BackgroundFragment;
import zalvinix.SkyFragment;
import zalvinix.SplashEffectFragment;

/** Click handlers of several screens; mode picks the handler and the type target is cast to. */
public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public a_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 2: {
                // Background "add person": a photo is picked for this fragment (request 2335,
                // GO_CHANGE_BG_ADD_PERSON); its person is cut out and added as another sticker.
                BackgroundFragment fragment = (BackgroundFragment) this.target;
                if (fragment.isDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("MAX_COUNT", 1);
                bundle.putBoolean("PREVIEW_ENABLED", false);
                bundle.putBoolean("SHOW_CAMERA", false);
                bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_BG_ADD_PERSON");
                if (PermissionChecker.hasPermission(fragment.getContext())) {
                    Intent intent = new Intent(fragment.activity, PhotoPickerActivity.class);
                    intent.putExtras(bundle);
                    fragment.startActivityForResult(intent, 2335);
                }
                return;
            }
            case 6: {
                // Preview back button: the screen closes.
                ((com.alrotix.zalvinix.photoeditor.screen.PreviewActivity) this.target).onBackPressed();
                return;
            }
            case 3: {
                // Sky: close without a result.
                SkyFragment fragment = (SkyFragment) this.target;
                fragment.dismissSafely();
                return;
            }
            case 4: {
                // Colour splash: paint the detected person in colour.
                SplashEffectFragment fragment = (SplashEffectFragment) this.target;
                if (fragment.drawingView.personBitmap == null) {
                    Toast.makeText(fragment.activity, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                    return;
                }
                fragment.personButton.setBackgroundResource(R.drawable.background_selected_color);
                fragment.personButton.setColorFilter(ColorResources.getColor(fragment.activity, R.color.mainColor));
                fragment.drawingView.drawPerson();
                return;
            }
            case 5: {
                // Editor save button: the current photo is saved, then the share screen opens.
                PhotoEditorActivityNew activity = (PhotoEditorActivityNew) target;
                if (activity.isDoubleClick()) {
                    return;
                }
                activity.new SaveBitmapTask().execute(null);
                return;
            }
            default:
                return;
        }
    }
}
