/*
 * Holds the lists from one sync. The constructor stores the references it is given, and each
 * getter returns that same list without copying it, so a change made through one getter shows in
 * every later read.
 */
package api;

import java.util.List;

import model.Category;
import model.LiveCategory;
import model.Movie;
import model.OnDemandItem;
import model.Series;
import model.VodCategory;

/** What one daily sync brought. getVodCategories holds the series categories. */
public class SyncResult {
    private final List<Movie> movies;
    private final List<LiveCategory> liveCategories;
    private final List<Series> series;
    private final List<VodCategory> vodCategories;
    /**
     * The element types follow ApiService: Category is what getVodCategories returns, and
     * VodCategory is what getSeriesCategories returns.
     */
    private final List<Category> categories;
    private final List<OnDemandItem> onDemand;

    /**
     * Any argument may be null; it is stored and returned as given.
     */
    public SyncResult(List<Movie> movies, List<LiveCategory> liveCategories, List<Series> series,
                      List<VodCategory> vodCategories, List<Category> categories, List<OnDemandItem> onDemand) {
        this.movies = movies;
        this.liveCategories = liveCategories;
        this.series = series;
        this.vodCategories = vodCategories;
        this.categories = categories;
        this.onDemand = onDemand;
    }

    public List<Movie> getMovies() { return movies; }
    public List<LiveCategory> getLiveCategories() { return liveCategories; }
    public List<Series> getSeries() { return series; }
    public List<VodCategory> getVodCategories() { return vodCategories; }
    public List<Category> getCategories() { return categories; }
    public List<OnDemandItem> getOnDemand() { return onDemand; }
}
