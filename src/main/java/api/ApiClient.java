/*
 * Keeps one shared Retrofit instance for the whole app. get builds it lazily, and setBaseUrl drops
 * it so that the next get rebuilds it on the new host. Both methods lock the class, so a rebuild
 * never races a change of host.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import helper.UserPrefs;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's client: from the saved XC_HOST, else a placeholder that remote config replaces. */
public class ApiClient {
    private static final String PLACEHOLDER_URL = "http://localhost/";
    private static String baseUrl;
    private static Retrofit retrofit;

    public static synchronized Retrofit get() {
        if (retrofit == null) {
            if (baseUrl == null) {
                // Before the preferences are loaded, the saved host counts as empty and the
                // placeholder is used.
                String saved = UserPrefs.preferences == null ? "" : UserPrefs.getString("XC_HOST");
                setBaseUrl(saved.isEmpty() ? PLACEHOLDER_URL : saved);
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    // Callbacks touch views: they run on the main thread, as on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** Every later call goes to url; Retrofit needs the trailing slash. */
    public static synchronized void setBaseUrl(String url) {
        // A url that already ends in a slash is kept as it is; any other url gets one appended.
        baseUrl = url.endsWith("/") ? url : url + "/";
        retrofit = null;
    }

    public static String getBaseUrl() {
        // Goes through get, so it builds the client if needed and reports the url with its
        // trailing slash.
        return get().baseUrl().toString();
    }
}
