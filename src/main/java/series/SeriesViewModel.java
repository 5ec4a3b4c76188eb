/*
 * Stores series and publishes a home row sorted by last_modified, largest value first.
 */
package series;

import androidx.lifecycle.LiveData;

import base.StoredListViewModel;

import java.util.List;

import model.Series;

/** The saved series; the home row holds the newest by their last change. */
public class SeriesViewModel extends StoredListViewModel<Series> {
    public SeriesViewModel() {
        super("series", Series.class);
    }

    public void saveSeries(List<Series> series) {
        save(series);
    }

    public void loadRow() {
        // Swapping a and b gives descending order; parsing happens on every comparison, so one
        // non-numeric value fails the whole row.
        items.setValue(newest((a, b) ->
                Long.compare(Long.parseLong(b.getLastModified()), Long.parseLong(a.getLastModified()))));
    }

    public LiveData<List<Series>> getSeries() {
        return items;
    }
}
