// Stand-in: Firebase Remote Config is not served (see FirebaseRemoteConfig).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        /**
         * Ignored here, unlike Firebase.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) { return this; }
        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
