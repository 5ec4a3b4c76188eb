/*
 * Drives the splash activity under Robolectric against the base class's test server. start points
 * remote config at that server, builds the activity, and waits until the activity either finishes
 * or shows the activation form; submit then fills in and sends that form. The tests cover refusals
 * of a saved account, blank fields, an unreachable server, a failed config fetch and timestamp
 * formatting.
 */
package com.britetro.cougar4k;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.britetro.cougar4k.activities.SplashScreen;

import helper.UserPrefs;

import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SplashScreenTest extends ScreenTest {
    private SplashScreen splash;

    /**
     * auth goes in unquoted and status goes in quoted; created_at is 86400 seconds, one day after
     * the epoch.
     */
    private static String answer(String auth, String status) {
        return "{\"user_info\":{\"auth\":" + auth + ",\"status\":\"" + status + "\",\"username\":\"demo\",\"exp_date\":\"\","
                + "\"created_at\":\"86400\",\"is_trial\":\"1\"},\"server_info\":{\"timezone\":\"UTC\"}}";
    }

    /** Starts the splash screen, remote config pointing at the server, and waits for the form or the home screen. */
    private void start() throws InterruptedException {
        // The config stub's fetch succeeds whenever any remoteconfig property exists, and the
        // activity key then yields the server's URL.
        System.setProperty("remoteconfig.activity", server.url("/").toString());
        api.ApiClient.setBaseUrl("http://localhost:1/");
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The property is cleared after setup, so later fetches, as in
        // failedConfigFetchKeepsTheBaseUrl, find no property and fail.
        System.clearProperty("remoteconfig.activity");
        waitFor(() -> splash.isFinishing() || splash.findViewById(R.id.activation_layout).getVisibility() == View.VISIBLE);
    }

    private void submit(String username) throws InterruptedException {
        start();
        ((TextView) splash.findViewById(R.id.username_editText)).setText(username);
        ((TextView) splash.findViewById(R.id.password_editText)).setText(" demo ");
        click(splash.findViewById(R.id.activate_btn));
    }

    private String message() {
        return ((TextView) splash.findViewById(R.id.activation_message)).getText().toString();
    }

    @Test
    public void savedAccountSignsInByItselfAndARefusalShowsItsMessageAndTheForm() throws Exception {
        signIn();
        String[] answers = {answer("1", "Expired"), answer("1", "Banned"), answer("0", "Active")};
        String[] messages = {"Account expired.", "Account banned.", "Unknown account."};
        for (int i = 0; i < answers.length; i++) {
            signInAnswer = answers[i];
            start();
            // The message and the saved XC_HOST are joined so that one assert checks both, for
            // example "Account expired." followed by the server URL. auth 0 gives "Unknown
            // account." even though the status is Active.
            assertEquals(messages[i] + server.url("/"), message() + UserPrefs.getString("XC_HOST"));
        }
    }

    @Test
    public void blankFieldsSendNothing() throws Exception {
        submit("  ");
        // The form keeps its loading text and the server has seen no request.
        assertEquals("Loading… 0", message() + " " + server.getRequestCount());
    }

    @Test
    public void noBodyOrNoServerShowsNotOnlineAndTheForm() throws Exception {
        // The second pass runs after the first has shut the server down; resetting the toast makes
        // each check see only its own toast.
        for (int attempt = 0; attempt < 2; attempt++) {
            submit("demo");
            waitFor(() -> splash.findViewById(R.id.activation_layout).getVisibility() == View.VISIBLE);
            assertEquals("Server unreachable.", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            server.shutdown();
        }
    }

    @Test
    public void failedConfigFetchKeepsTheBaseUrl() throws Exception {
        signIn();
        signInAnswer = answer("1", "Active");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(splash::isFinishing);
        // With no remoteconfig property set, the config fetch fails, yet the activity still
        // finishes.
        assertEquals("", UserPrefs.getString("XC_HOST"));
    }

    @Test
    public void formatTimestampReadsEpochSecondsInTheDefaultZone() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // 86400 s is 1970-01-02 00:00 in UTC but 19:00 on 1970-01-01 in New York, five hours
        // behind.
        assertEquals("1970/01/02", SplashScreen.formatTimestamp("86400", "yyyy/MM/dd"));
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        assertEquals("1970/01/01", SplashScreen.formatTimestamp("86400", "yyyy/MM/dd"));
        TimeZone.setDefault(saved);
    }
}
