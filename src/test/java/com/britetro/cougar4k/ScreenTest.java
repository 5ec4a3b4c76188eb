/*
 * Shared base for the screen tests. Each test gets a MockWebServer that answers player API actions
 * from stubs/player_api_data.json, UserPrefs opened on the test application, and helpers that tap
 * views and wait while running the main looper.
 */
package com.britetro.cougar4k;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import helper.UserPrefs;

import java.io.FileReader;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A local player API: sign-in gets signInAnswer (no body when null), a list its sample list. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * The sample data, holding one JSON value per action name.
     */
    protected JsonObject data;
    @Rule
    public final MockWebServer server = new MockWebServer();
    protected String signInAnswer;

    @Before
    public void startServer() throws Exception {
        data = new JsonParser().parse(new FileReader("stubs/player_api_data.json")).getAsJsonObject();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String action = request.getRequestUrl().queryParameter("action");
                // A request without an action is the sign-in, and get_vod_info gets a fixed
                // backdrop. Any other action gets its sample list; an action missing from the file
                // makes data.get return null, and toString then throws.
                String body = action == null ? signInAnswer
                        : action.equals("get_vod_info") ? "{\"info\":{\"backdrop_path\":[\"/b.jpg\"]}}" : data.get(action).toString();
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        // The trailing slash matters, because ApiUrls appends paths directly to the base URL.
        ApiClient.setBaseUrl(server.url("/").toString());
        // Same setup as AppSetup, so screens started without the splash can still use UserPrefs.
        UserPrefs.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        UserPrefs.editor = UserPrefs.preferences.edit();
    }

    protected static void signIn() {
        UserPrefs.setString("username", "demo");
        UserPrefs.setString("password", "demo");
    }

    /**
     * Stores the sample answer for an action under key, so a screen can read it without any
     * request.
     */
    protected void save(String key, String action) {
        UserPrefs.setString(key, data.get(action).toString());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then runs what the click posted: ButterKnife re-enables clicks there. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Idling first lets the list lay out. getChildAt counts attached rows, which match adapter
     * positions while the list is unscrolled, and no idle follows the click.
     */
    protected static void clickItem(View screen, int list, int position) throws InterruptedException {
        RecyclerView items = screen.findViewById(list);
        idle();
        waitFor(() -> items.getChildCount() > position);
        items.getChildAt(position).performClick();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows at most 500 rounds of 10 ms, about five seconds, before failing; each round runs
        // posted main-looper work so that background results arrive.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) fail("condition not reached");
            Thread.sleep(10);
            idle();
        }
    }
}
