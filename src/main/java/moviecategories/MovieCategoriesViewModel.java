/*
 * Stores the movie categories, as Category objects with count and flag, under the base class's
 * "movie_categories" key.
 */
package moviecategories;

import base.StoredListViewModel;

import java.util.List;

import model.Category;

public class MovieCategoriesViewModel extends StoredListViewModel<Category> {
    public MovieCategoriesViewModel() {
        super("movie_categories", Category.class);
    }

    public void setCategories(List<Category> categories) {
        save(categories);
    }
}
