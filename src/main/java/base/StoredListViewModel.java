/*
 * Ties a view model to one UserPrefs key and one element class. save writes a list under the key,
 * getSaved reads it back as that type, and newest sorts the saved list and keeps the front of it.
 */
package base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import helper.UserPrefs;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** A view model over one list that a sync saved in UserPrefs as JSON. */
public abstract class StoredListViewModel<T> extends ViewModel {
    private static final int ROW_SIZE = 20;
    private final String key;
    private final Class<T> type;
    protected final MutableLiveData<List<T>> items = new MutableLiveData<>();

    protected StoredListViewModel(String key, Class<T> type) {
        this.key = key;
        this.type = type;
    }

    protected void save(List<T> list) {
        UserPrefs.setList(key, list);
    }

    public List<T> getSaved() {
        return UserPrefs.getList(key, type);
    }

    /** The first ROW_SIZE of the saved list in that order. */
    protected List<T> newest(Comparator<T> newestFirst) {
        List<T> list = getSaved();
        // Sorts the list that getSaved returned, and subList is a view of it. With 35 saved items
        // the result is the first 20; with 5 it is all 5.
        Collections.sort(list, newestFirst);
        return list.subList(0, Math.min(ROW_SIZE, list.size()));
    }
}
