/*
 * Playback helpers: one tells whether the running application is QuickPlayerApp, and the other
 * builds the intent that opens VodActivity for a single item.
 */
package helper;

import android.content.Context;
import android.content.Intent;

import com.britetro.cougar4k.QuickPlayerApp;
import com.britetro.cougar4k.activities.VodActivity;

public class PlaybackUtils {
    /** The app's own data sources serve when the app runs as QuickPlayerApp. */
    public static boolean shouldUseAppDataSource(Context context) {
        return context.getApplicationContext() instanceof QuickPlayerApp;
    }

    /** VodActivity for one item: type is "movie", "onDemand" or "live", as its seek steps read it. */
    public static Intent vodIntent(Context context, String name, String image, String link, String type) {
        // The item type goes under the "movie" extra key, so the receiving screen and the tests
        // read it from there.
        return new Intent(context, VodActivity.class)
                .putExtra("name", name)
                .putExtra("image", image)
                .putExtra("link", link)
                .putExtra("movie", type);
    }
}
