package app.remote;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cache of downloaded style lists: their JSON, kept in the app's preferences by key.
 */
public final class LoadingHelper {
    public final SharedPreferences preferences;

    public LoadingHelper(Context context) {
        this.preferences = context.getSharedPreferences("APP_RESOURCE", Context.MODE_PRIVATE);
    }

    /** The JSON stored under key, or null when nothing is. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String json) {
        preferences.edit().putString(key, json).apply();
    }

    public String get(String key) {
        return getString(key);
    }

    public String getCachedData(String key) {
        return getString(key);
    }

    public void put(String key, String json) {
        putString(key, json);
    }

    public void save(String key, String json) {
        putString(key, json);
    }
}
