/*
 * Listener for the splash screen's sky resource download. On success it serializes the list to
 * JSON, stores it under my_app_resource_sky and sets adsLoadedFlag to true. On failure it sets
 * adsLoadedFlag to false, so SplashCountdownTimer asks DataRepository for the sky set again.
 */
package app.home;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.alrotix.zalvinix.photoeditor.screen.SplashScreenActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import listener.ResourceLoadListener;
import com.mediamakerapp.libs.resource.api.models.ResourceModel;
import prefs.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

public final class SplashSkySaver implements ResourceLoadListener {
    public final SplashScreenActivity activity;

    public SplashSkySaver(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourcesLoaded(ArrayList<ResourceModel> resources) {
        SplashScreenActivity splashActivity = this.activity;
        PreferenceStore loader = splashActivity.loader;
        Type type = TypeToken.getParameterized(List.class, ResourceModel.class).getType();
        Intrinsics.checkNotNullExpressionValue(type, "getParameterized(Mutable…::class.java, clazz).type");
        Gson gson = new Gson();
        String jsonString = gson.toJson(resources, type);
        SharedPreferences.Editor editor = loader.editor;
        editor.putString("my_app_resource_sky", jsonString);
        // The write goes to disk asynchronously through apply(), so adsLoadedFlag can become true
        // before storage is updated.
        editor.apply();
        splashActivity.adsLoadedFlag = true;
    }

    @Override
    public void onResourcesFailed() {
        this.activity.adsLoadedFlag = false;
    }
}
