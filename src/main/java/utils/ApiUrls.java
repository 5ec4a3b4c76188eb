/*
 * Builds player API URLs from the stored credentials: a relative player_api.php query for each
 * action, and absolute stream URLs for movies, live channels and archives.
 */
package utils;

import android.net.Uri;

import api.ApiClient;

import helper.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.LiveStream;
import model.Movie;

public class ApiUrls {
    /** player_api.php with that action, relative to the client's base URL. */
    public static String forAction(String action) {
        return new Uri.Builder().encodedPath("player_api.php")
                .appendQueryParameter("username", UserPrefs.getString("username"))
                .appendQueryParameter("password", UserPrefs.getString("password"))
                .appendQueryParameter("action", action)
                .build().toString();
    }

    public static String forBackground(String movieId) {
        // vod_id is appended by hand after the builder's query and is encoded, so the test reads
        // it back as vod_id 2.
        return forAction("get_vod_info") + "&vod_id=" + Uri.encode(movieId);
    }

    public static String forMovie(Movie movie) {
        return stream("movie") + movie.getId() + "." + movie.getContainerExtension();
    }

    public static String forLive(LiveStream channel) {
        return stream("live") + channel.getId() + ".ts";
    }

    /** The channel's whole archive: it starts tv_archive_duration days ago and lasts that long. */
    public static String forCatchUp(LiveStream channel) {
        // Uses long arithmetic: a 3-day archive gives 3 * 24 * 60 = 4320 minutes, the figure the
        // tests expect in the timeshift path.
        long minutes = channel.getTvArchiveDuration() * 24L * 60L;
        // Formats in the device's default time zone; for 3 days the start is the current time
        // minus 4320 * 60000 ms.
        String start = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() - minutes * 60000L));
        return stream("timeshift") + minutes + "/" + start + "/" + channel.getId() + ".ts";
    }

    private static String stream(String kind) {
        // Plain concatenation adds no slash, so the base URL must end with one, as server.url("/")
        // does in the tests, which gives movie/demo/demo/2.mkv.
        return ApiClient.getBaseUrl() + kind + "/" + Uri.encode(UserPrefs.getString("username")) + "/"
                + Uri.encode(UserPrefs.getString("password")) + "/";
    }
}
