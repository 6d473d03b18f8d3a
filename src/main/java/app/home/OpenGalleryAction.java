/*
 * Action that, on completion, starts GalleryActivity from the home screen with a plain intent. The
 * intent carries no extras and asks for no result, so the home screen is not told when the gallery
 * closes.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import com.alrotix.zalvinix.photoeditor.screen.GalleryActivity;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;

import actions.Action;

public final class OpenGalleryAction implements Action {
    public final HomeNewActivity activity;

    public OpenGalleryAction(HomeNewActivity activity) {
        this.activity = activity;
    }

    public final void onComplete() {
        HomeNewActivity this_ = this.activity;
        Context context = (Context) this_;

        Intent intent;
        intent = new Intent(context, GalleryActivity.class);
        this_.startActivity(intent);
    }
}
