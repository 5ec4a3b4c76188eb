/*
 * Drives a full start against a player API served by stubs/player_api.py. The splash screen signs
 * in, the intent it starts builds MainActivity, and the visible home-screen text must match
 * exactly. The server's address reaches the app through a system property that is cleared
 * afterwards.
 */
package com.britetro.cougar4k;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britetro.cougar4k.activities.MainActivity;
import com.britetro.cougar4k.activities.SplashScreen;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start: the stand-in player API, then the launcher, signing in as " demo ". */
public class AppStartTest extends ScreenTest {
    /**
     * Collects the text of visible TextViews depth-first, each followed by " | ". A view that is
     * not VISIBLE hides itself and all its children, and the trailing separator explains why the
     * home assertion ends in one.
     */
    private static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        String text = view instanceof TextView ? ((TextView) view).getText() + " | " : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += shown(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    private static String print(String screen, Activity activity) {
        String text = shown(activity.findViewById(android.R.id.content));
        System.out.println(screen + ": " + text);
        return text;
    }

    @Test
    public void signsInFromTheLauncherAndReachesTheHomeScreen() throws Exception {
        Process api = new ProcessBuilder("python3", "stubs/player_api.py", "0").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try {
            // readLine blocks until the script prints; the first 11 characters are dropped, and
            // the rest is used as host and port.
            String serving = new BufferedReader(new InputStreamReader(api.getInputStream())).readLine();
            System.setProperty("remoteconfig.activity", "http://" + serving.substring(11) + "/");
            // The property carries the server URL to the app; clearing it in finally keeps it out
            // of later tests even when an assertion fails.
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            waitFor(() -> splash.findViewById(R.id.activation_layout).getVisibility() == View.VISIBLE);
            ((TextView) splash.findViewById(R.id.username_editText)).setText(" demo ");
            ((TextView) splash.findViewById(R.id.password_editText)).setText("demo ");
            print("Sign-in screen", splash);
            click(splash.findViewById(R.id.activate_btn));
            // The splash finishes once sign-in succeeds; its next started intent then builds
            // MainActivity, as the real hand-over would.
            waitFor(splash::isFinishing);

            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            // Waiting for the last series title ensures every row is filled before the full text
            // is compared.
            waitFor(() -> shown(main.findViewById(R.id.rv_latest_series)).contains("The Harbour"));
            assertEquals("Expire in: Unlimited | Welcome to Cougar 4K | Live TV | Movies | Series | On demand | Settings | Sync | Laugh Lines"
                    + " | Hard Landing | Night Run | Cold Case Nine | The Harbour | ", print("Home screen", main));
        } finally {
            System.clearProperty("remoteconfig.activity");
            api.destroy();
        }
    }
}
