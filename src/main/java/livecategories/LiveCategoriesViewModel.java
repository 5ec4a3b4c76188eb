/*
 * Stores the live categories handed over by a sync under the "live_categories" key, through the
 * base class's save.
 */
package livecategories;

import base.StoredListViewModel;

import java.util.List;

import model.LiveCategory;

public class LiveCategoriesViewModel extends StoredListViewModel<LiveCategory> {
    public LiveCategoriesViewModel() {
        super("live_categories", LiveCategory.class);
    }

    public void setCategories(List<LiveCategory> categories) {
        save(categories);
    }
}
