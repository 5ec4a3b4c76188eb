// Stand-in: Firebase Remote Config is not served. Its values are the system properties
// "remoteconfig.<key>"; with none set, a fetch fails as it would offline.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseRemoteConfig {
    private static final String PREFIX = "remoteconfig.";
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() { return instance; }
    /**
     * The settings are ignored here; Firebase applies them, such as the minimum fetch interval.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) { return Tasks.forResult(null); }

    /** Succeeds with true when any value is set. */
    public Task<Boolean> fetchAndActivate() {
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) return Tasks.forResult(true);
        }
        return Tasks.forException(new IOException("remote config unreachable"));
    }

    /** The value of key, "" when none is set. */
    public String getString(String key) { return System.getProperty(PREFIX + key, ""); }
}
