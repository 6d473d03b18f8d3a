package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings and saved lists, with an editor to change them.
 */
public final class PreferenceStore {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }
}
