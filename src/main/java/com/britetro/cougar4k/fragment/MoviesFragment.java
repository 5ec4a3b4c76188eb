/*
 * The movies tab: saved movie categories beside saved movies. Tapping a movie opens its details
 * screen.
 */
package com.britetro.cougar4k.fragment;

import android.content.Intent;
import android.view.View;

import com.britetro.cougar4k.activities.MovieDetailsActivity;
import com.britetro.cougar4k.adapter.MovieAdapter;

import model.Movie;

import moviecategories.MovieCategoriesViewModel;

import movies.MoviesViewModel;

public class MoviesFragment extends BrowseFragment implements MovieAdapter.OnItemClickListener {
    private MovieAdapter movieAdapter;

    @Override
    protected void show() {
        // Kept in a field so that a click can read the tapped movie from it.
        movieAdapter = new MovieAdapter(getContext(), this);
        show(viewModel(MovieCategoriesViewModel.class).getSaved(), viewModel(MoviesViewModel.class).getSaved(),
                movieAdapter, Movie::getCategoryId);
    }

    @Override
    public void onMovieItemClick(View v, int position) {
        // Passes the id as a string, which MovieDetailsActivity compares with each saved movie's
        // id string.
        startActivity(new Intent(getContext(), MovieDetailsActivity.class)
                .putExtra("id", movieAdapter.getItem(position).getId().toString()));
    }
}
