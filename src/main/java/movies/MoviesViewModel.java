/*
 * Stores movies and derives from them a newest-first home row and a single featured movie, each
 * exposed as LiveData.
 */
package movies;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.StoredListViewModel;

import java.util.Comparator;
import java.util.List;

import model.Movie;

/** The saved movies; the home row holds the newest by their added time. */
public class MoviesViewModel extends StoredListViewModel<Movie> {
    /**
     * Compares b before a, so larger added values come first: 300 sorts ahead of 200. Every
     * comparison parses again, so one null or non-numeric value makes the sort throw.
     */
    private static final Comparator<Movie> NEWEST_FIRST =
            (a, b) -> Long.compare(Long.parseLong(b.getAdded()), Long.parseLong(a.getAdded()));
    private final MutableLiveData<Movie> featured = new MutableLiveData<>();

    public MoviesViewModel() {
        super("movies", Movie.class);
    }

    public void saveMovies(List<Movie> movies) {
        save(movies);
    }

    public void loadRow() {
        // setValue here and in loadFeatured means both loaders must run on the main thread.
        items.setValue(newest(NEWEST_FIRST));
    }

    public LiveData<List<Movie>> getMovies() {
        return items;
    }

    /** The newest movie; nothing is set while none is saved. */
    public void loadFeatured() {
        List<Movie> row = newest(NEWEST_FIRST);
        if (!row.isEmpty()) featured.setValue(row.get(0));
    }

    public LiveData<Movie> getFeatured() {
        return featured;
    }
}
