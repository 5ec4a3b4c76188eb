/*
 * Checks MainActivity's start paths against MockWebServer: a due sync, a start from saved data, a
 * failed sync, navigation, the expiry label and the back dialog. Tests that need a sync leave
 * DEFAULT_UPDATE_KEY unset, and those that must not sync store Long.MAX_VALUE there.
 */
package com.britetro.cougar4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.cougar4k.activities.MainActivity;

import helper.UserPrefs;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends ScreenTest {
    private MainActivity main;

    private void start() throws InterruptedException {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // flContent turning visible marks the end of start-up, with or without a sync.
        waitFor(() -> main.findViewById(R.id.flContent).getVisibility() == View.VISIBLE);
    }

    private int rowSize(int row) throws InterruptedException {
        RecyclerView view = main.findViewById(row);
        // A row may get its adapter late, so the wait comes before reading the count.
        waitFor(() -> view.getAdapter() != null);
        return view.getAdapter().getItemCount();
    }

    @Test
    public void dueSyncSavesTheListsFillsTheRowsThenFetchesTheBackdrop() throws Exception {
        start();
        // Six requests, one for each list that StreamZipper joins.
        assertEquals(6, server.getRequestCount());
        // All four stored lists are joined and matched at once: movie categories begin with count
        // 0, flag false and category_id "-1"; on-demand holds channel 100, with no ']' before its
        // end; live and series categories also begin at category_id "-1".
        assertTrue((UserPrefs.getString("movie_categories") + UserPrefs.getString("on_demand") + UserPrefs.getString("live_categories")
                + UserPrefs.getString("series_categories")).matches("\\[\\{\"count\":0,\"flag\":false,\"category_id\":\"-1\".*"
                + "\\[\\{\"channel\":\\{\"stream_id\":100,[^]]*]\\[\\{\"category_id\":\"-1\".*\\[\\{\"category_id\":\"-1\".*"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lil_ondemand).getVisibility());

        // Advancing the clock by a second lets the delayed backdrop request go out; the six sync
        // requests are taken off first so that the seventh can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> server.getRequestCount() == 7);
        for (int i = 0; i < 6; i++) server.takeRequest();
        // Movie 2, Laugh Lines, heads the newest-first row, and its id goes out as vod_id.
        assertEquals("2", server.takeRequest().getRequestUrl().queryParameter("vod_id"));
    }

    @Test
    public void notDueStartUsesSavedDataAndTheSyncEntryFetchesAgain() throws Exception {
        // With sync not due, the row must come from the three saved movies, with no request made.
        UserPrefs.putLong("DEFAULT_UPDATE_KEY", Long.MAX_VALUE);
        save("movies", "get_vod_streams");
        UserPrefs.setString("on_demand", "[{\"channel\":{\"stream_id\":100}}]");
        start();
        assertEquals(3, rowSize(R.id.rv_latest_movies));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lil_ondemand).getVisibility());
        assertEquals(0, server.getRequestCount());
        // The sync entry forces a fetch; saved series gaining The Harbour proves that the new
        // lists were stored.
        click(main.findViewById(R.id.lil_sync));
        waitFor(() -> UserPrefs.getString("series").contains("The Harbour"));
    }

    @Test
    public void failedSyncShowsWhatWasSaved() throws Exception {
        // With the server shut down every request fails, so only the two saved series can appear;
        // on-demand still shows because its saved list is not empty.
        server.shutdown();
        save("series", "get_series");
        UserPrefs.setString("on_demand", "[{\"channel\":{\"stream_id\":100}}]");
        start();
        assertEquals(2, rowSize(R.id.rv_latest_series));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lil_ondemand).getVisibility());
    }

    @Test
    public void rowsAndMenuEntriesOpenTheirScreens() throws Exception {
        start();
        clickItem(main.findViewById(R.id.flContent), R.id.rv_latest_series, 0);
        StringBuilder started = new StringBuilder();
        int[] entries = {R.id.lil_movies, R.id.lil_series, R.id.lil_ondemand, R.id.lil_settings};
        // Entry -1 reads the intent from the series-row click made before the loop, and each later
        // pass clicks one menu entry; settings gets no id extra, hence "null".
        for (int entry = -1; entry < entries.length; entry++) {
            if (entry >= 0) click(main.findViewById(entries[entry]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            started.append(intent.getComponent().getShortClassName()).append(' ').append(intent.getStringExtra("id"));
        }
        assertEquals(".activities.SeriesDetailsActivity 51.activities.StreamsActivity movie.activities.StreamsActivity series"
                + ".activities.StreamsActivity onDemand.activities.SettingsActivity null", started.toString());
    }

    @Test
    public void expiryLabelAndMessageBanner() throws Exception {
        UserPrefs.setString("message", "Maintenance tonight");
        // "Forever" as exp_date gives "Unlimited"; the later cases set exp_date_long, in seconds,
        // and call updateExpiryLabel directly.
        UserPrefs.setString("exp_date", "Forever");
        start();
        TextView label = main.findViewById(R.id.account_valid);
        assertEquals("Expire in: Unlimited", label.getText().toString());
        assertEquals("Maintenance tonight", ((TextView) main.findViewById(R.id.messages_txt_view)).getText().toString());
        UserPrefs.setString("exp_date", "2999/01/01");
        String labels = "";
        // The first expiry shows the exp_date text; the second, two days and 60 seconds from now,
        // shows "2 days", and the extra minute absorbs the time the test itself takes.
        for (long expiry : new long[]{32472144000L, System.currentTimeMillis() / 1000 + 2 * 86400 + 60}) {
            UserPrefs.setString("exp_date_long", String.valueOf(expiry));
            main.updateExpiryLabel();
            labels += label.getText() + ", ";
        }
        assertEquals("Expire in: 2999/01/01, Expire in: 2 days, ", labels);
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        start();
        // Cancel must leave the activity open; yes then closes it, which the final assert checks.
        for (int button : new int[]{R.id.cancel_button, R.id.yes_button}) {
            assertTrue(!main.isFinishing());
            main.onBackPressed();
            click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(button));
        }
        assertTrue(main.isFinishing());
    }
}
