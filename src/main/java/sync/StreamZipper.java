/*
 * Combines the six lists downloaded by a sync into one SyncResult, deriving the on-demand list
 * from the live channels along the way.
 */
package sync;

import api.SyncResult;

import io.reactivex.functions.Function6;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.LiveCategory;
import model.LiveStream;
import model.Movie;
import model.OnDemandItem;
import model.Series;
import model.VodCategory;

/** Joins the six lists of a sync; the on-demand items are the live channels with an archive. */
public class StreamZipper implements Function6<List<LiveStream>, List<LiveCategory>, List<Movie>,
        List<Category>, List<Series>, List<VodCategory>, SyncResult> {
    @Override
    public SyncResult apply(List<LiveStream> liveStreams, List<LiveCategory> liveCategories, List<Movie> movies,
                            List<Category> movieCategories, List<Series> series, List<VodCategory> seriesCategories) {
        List<OnDemandItem> onDemand = new ArrayList<>();
        for (LiveStream stream : liveStreams) {
            // Only a tv_archive value of exactly 1 counts, and the live stream list itself is not
            // passed on.
            if (stream.getTvArchive() == 1) onDemand.add(new OnDemandItem(stream));
        }
        // The arguments follow SyncResult's constructor order, which differs from this method's
        // parameter order.
        return new SyncResult(movies, liveCategories, series, seriesCategories, movieCategories, onDemand);
    }
}
