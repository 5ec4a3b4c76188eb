/*
 * Keeps the saved favourites and publishes only those of one requested type through a LiveData
 * list.
 */
package favorites;

import androidx.lifecycle.LiveData;

import base.StoredListViewModel;

import java.util.ArrayList;
import java.util.List;

import model.Favorite;

/** The saved favourites; load always sets a list, empty when there are none. */
public class FavoritesViewModel extends StoredListViewModel<Favorite> {
    public FavoritesViewModel() {
        super("favorites", Favorite.class);
    }

    /**
     * Scans every saved favourite and keeps those whose type equals the argument exactly, so
     * load(2) lists only movie entries.
     */
    public void load(int type) {
        List<Favorite> ofType = new ArrayList<>();
        for (Favorite favorite : getSaved()) {
            if (favorite.getType() == type) ofType.add(favorite);
        }
        // setValue delivers on the calling thread, so load belongs on the main thread.
        items.setValue(ofType);
    }

    public LiveData<List<Favorite>> getFavorites() {
        return items;
    }
}
