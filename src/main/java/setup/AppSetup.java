/*
 * Points UserPrefs at the private "user_info" preferences and at their editor, the shared state
 * every UserPrefs call needs.
 */
package setup;

import android.app.Activity;
import android.content.Context;

import helper.UserPrefs;

/** Opens UserPrefs where SplashScreen did not run. */
public class AppSetup {
    public static void apply(Activity activity) {
        UserPrefs.preferences = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        UserPrefs.editor = UserPrefs.preferences.edit();
    }
}
