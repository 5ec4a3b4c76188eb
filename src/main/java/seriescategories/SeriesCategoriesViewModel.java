/*
 * Stores the series categories, as VodCategory objects, under the "series_categories" key through
 * the base class's save.
 */
package seriescategories;

import base.StoredListViewModel;

import java.util.List;

import model.VodCategory;

public class SeriesCategoriesViewModel extends StoredListViewModel<VodCategory> {
    public SeriesCategoriesViewModel() {
        super("series_categories", VodCategory.class);
    }

    public void setCategories(List<VodCategory> categories) {
        save(categories);
    }
}
