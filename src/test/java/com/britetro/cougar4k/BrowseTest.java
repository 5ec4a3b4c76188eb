/*
 * Browsing tests with stored lists and MockWebServer. Each test opens stream lists, detail
 * screens, live players or settings, taps through them and checks the intent each tap starts,
 * including the extras and URLs built by ApiUrls and PlaybackUtils.
 */
package com.britetro.cougar4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.cougar4k.activities.ExternalActivity;
import com.britetro.cougar4k.activities.LiveActivity;
import com.britetro.cougar4k.activities.LiveActivityVlc;
import com.britetro.cougar4k.activities.MainActivity;
import com.britetro.cougar4k.activities.MovieDetailsActivity;
import com.britetro.cougar4k.activities.SeriesDetailsActivity;
import com.britetro.cougar4k.activities.SettingsActivity;
import com.britetro.cougar4k.activities.StreamsActivity;

import helper.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BrowseTest extends ScreenTest {
    @Before
    public void setUp() {
        // Stores sample lists under the same keys the view models read, so screens fill without a
        // sync; on_demand is written by hand because on-demand items are derived rather than
        // fetched.
        signIn();
        save("movies", "get_vod_streams");
        save("movie_categories", "get_vod_categories");
        save("series", "get_series");
        save("series_categories", "get_series_categories");
        save("live_categories", "get_live_categories");
        // News 24 with tv_archive_duration 3 gives the 4320-minute archive checked below.
        UserPrefs.setString("on_demand", "[{\"channel\":{\"stream_id\":100,\"name\":\"News 24\",\"tv_archive_duration\":3}}]");
    }

    private static <T extends Activity> T start(Class<T> type, String id) {
        // Every screen receives its choice through the "id" extra; setup runs create, start and
        // resume.
        return Robolectric.buildActivity(type, new Intent().putExtra("id", id)).setup().get();
    }

    /** Opens StreamsActivity for type, taps the category (none when -1) and the first item listed; tells what that started. */
    private static String choose(String extra, String type, int category, int listed) throws InterruptedException {
        StreamsActivity streams = start(StreamsActivity.class, type);
        // A negative category skips the category list, as on-demand does, since it has none.
        if (category >= 0) clickItem(streams.findViewById(R.id.content), R.id.rv_categories, category);
        clickItem(streams.findViewById(R.id.content), R.id.rv_items, 0);
        // The count is checked after the taps, so the asserted list is the one the chosen category
        // produced.
        assertEquals(listed, ((RecyclerView) streams.findViewById(R.id.rv_items)).getAdapter().getItemCount());
        Intent intent = shadowOf(streams).getNextStartedActivity();
        // getShortClassName returns ".activities.Name"; dropping its 12 leading characters leaves
        // Name, as in "MovieDetailsActivity 1".
        return intent.getComponent().getShortClassName().substring(12) + " " + intent.getStringExtra(extra);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachStreamTypeShowsItsFragmentWhereACategoryListsItsItemsAndOneOpensItsDetails() throws Exception {
        // Category 0 of movies lists 2 items, the first being movie 1; category 1 of series lists
        // 1 item, series 51.
        assertEquals("MovieDetailsActivity 1", choose("id", "movie", 0, 2));
        assertEquals("SeriesDetailsActivity 51", choose("id", "series", 1, 1));
    }

    @Test
    public void anOnDemandItemPlaysItsArchive() throws Exception {
        // The type reaches VodActivity under the "movie" extra, where PlaybackUtils.vodIntent puts
        // it.
        assertEquals("VodActivity onDemand", choose("movie", "onDemand", -1, 1));
        // 3 archive days make 4320 minutes; the start segment depends on the clock, so only its
        // characters (digits, hyphens and colons) are matched.
        String archive = server.url("/") + "timeshift/demo/demo/4320/[-0-9:]+/100.ts";
        assertTrue(choose("link", "onDemand", -1, 1).matches("VodActivity " + archive));
    }

    @Test
    public void movieDetailsShowTheMovieAndPlayItsStream() {
        MovieDetailsActivity details = start(MovieDetailsActivity.class, "2");
        // The screen shows name and rating; movie 2 is Laugh Lines, rated 6.4.
        assertEquals("Laugh Lines 6.4", text(details, R.id.tv_name) + " " + text(details, R.id.tv_info));
        click(details.findViewById(R.id.btn_play));
        Intent play = shadowOf(details).getNextStartedActivity();
        // The link follows ApiUrls.forMovie: base, "movie", user, password, then id and container
        // extension.
        assertEquals(server.url("/") + "movie/demo/demo/2.mkv movie", play.getStringExtra("link") + " " + play.getStringExtra("movie"));
    }

    @Test
    public void seriesDetailsShowTheSeries() {
        SeriesDetailsActivity details = start(SeriesDetailsActivity.class, "51");
        // For a series, tv_info carries the plot text.
        assertEquals("Cold Case Nine Nine detectives, one file.", text(details, R.id.tv_name) + " " + text(details, R.id.tv_info));
    }

    /** Chooses the News category and its first channel; tells what that started. */
    private Intent playFirstNewsChannel(Class<? extends Activity> screen) throws Exception {
        Activity live = Robolectric.buildActivity(screen).setup().get();
        clickItem(live.getWindow().getDecorView(), R.id.rv_categories, 0);
        RecyclerView channels = live.findViewById(R.id.rv_items);
        // News holds two channels in the sample data; waiting on the count covers the asynchronous
        // fetch.
        waitFor(() -> channels.getAdapter().getItemCount() == 2);
        // Each call consumes the next recorded request, which must be this screen's
        // get_live_streams fetch.
        assertEquals("get_live_streams", server.takeRequest().getRequestUrl().queryParameter("action"));
        clickItem(live.getWindow().getDecorView(), R.id.rv_items, 0);
        return shadowOf(live).getNextStartedActivity();
    }

    @Test
    public void eachPlayerPlaysTheChosenCategorysChannel() throws Exception {
        // Channel 100 is the first News channel; its URL follows ApiUrls.forLive.
        String link = server.url("/") + "live/demo/demo/100.ts";
        Intent builtIn = playFirstNewsChannel(LiveActivity.class);
        // The built-in player gets link and type as extras; VLC gets the URL as intent data
        // addressed to the org.videolan.vlc package; the external choice wraps a data intent in a
        // chooser under EXTRA_INTENT.
        assertEquals(link + " live", builtIn.getStringExtra("link") + " " + builtIn.getStringExtra("movie"));
        Intent vlc = playFirstNewsChannel(LiveActivityVlc.class);
        assertEquals(link + " org.videolan.vlc", vlc.getDataString() + " " + vlc.getPackage());
        Intent chooser = playFirstNewsChannel(ExternalActivity.class);
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void theSettingIsSavedAndPicksTheLiveScreen() throws Exception {
        // Long.MAX_VALUE under DEFAULT_UPDATE_KEY keeps MainActivity from syncing, as the zero
        // request count in MainActivityTest shows.
        UserPrefs.putLong("DEFAULT_UPDATE_KEY", Long.MAX_VALUE);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Built-in is the choice when nothing has been stored yet.
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_player_built_in)).isChecked());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] choices = {R.id.rb_player_vlc, R.id.rb_player_external, R.id.rb_player_built_in};
        Class<?>[] screens = {LiveActivityVlc.class, ExternalActivity.class, LiveActivity.class};
        // Settings and main stay open side by side, so each choice must take effect before the
        // next live tap; the loop ends on built-in, where it started.
        for (int i = 0; i < choices.length; i++) {
            click(settings.findViewById(choices[i]));
            click(main.findViewById(R.id.lil_live));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
