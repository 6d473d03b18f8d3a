// Stand-in for Firebase Remote Config, which needs a Firebase project and the network. The values the project
// would publish are the settings "remote.config.<key>" (system properties); a fetch activates them, and a key
// without one reads as its default (false, 0 or "" when none is set). With no such setting it answers its defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private static final String SETTING_PREFIX = "remote.config.";

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this.defaults) {
            this.defaults.clear();
            this.defaults.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    /** Completes at once with whether the published values differ from the active ones, which it activates. */
    public Task<Boolean> fetchAndActivate() {
        Map<String, Object> published = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(SETTING_PREFIX)) {
                published.put(name.substring(SETTING_PREFIX.length()), System.getProperty(name));
            }
        }
        synchronized (defaults) {
            boolean changed = !published.equals(activated);
            activated.clear();
            activated.putAll(published);
            return Tasks.forResult(changed);
        }
    }

    public boolean getBoolean(String key) {
        Object value = valueFor(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(value.toString());
    }

    public long getLong(String key) {
        Object value = valueFor(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        Object value = valueFor(key);
        return value == null ? "" : value.toString();
    }

    private Object valueFor(String key) {
        synchronized (defaults) {
            return activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        }
    }
}
