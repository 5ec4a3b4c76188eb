/*
 * A poster list of movies, titled by name with the icon as image, that passes each click to the
 * listener's onMovieItemClick.
 */
package com.britetro.cougar4k.adapter;

import android.content.Context;
import android.view.View;

import model.Movie;

public class MovieAdapter extends PosterAdapter<Movie> {
    public interface OnItemClickListener {
        void onMovieItemClick(View v, int position);
    }

    public MovieAdapter(Context context, OnItemClickListener listener) {
        super(context, Movie::getName, Movie::getIcon, listener::onMovieItemClick);
    }
}
