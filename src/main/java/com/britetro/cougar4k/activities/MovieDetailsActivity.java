/*
 * Finds the movie by scanning what the last sync saved, fills the shared details layout through
 * show, and wires Play to open the built-in player on the movie's stream url.
 */
package com.britetro.cougar4k.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.britetro.cougar4k.R;

import helper.PlaybackUtils;

import model.Movie;

import movies.MoviesViewModel;

import utils.ApiUrls;

/** The saved movie with the "id" extra: poster, name, rating and Play. */
public class MovieDetailsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        for (Movie movie : ViewModelProviders.of(this).get(MoviesViewModel.class).getSaved()) {
            // Compares ids as strings because MoviesFragment passes the id's toString as the
            // extra. A movie that doesn't match is skipped, so an unknown id leaves the layout
            // unfilled and Play without a listener.
            if (!movie.getId().toString().equals(getIntent().getStringExtra("id"))) continue;
            show(this, movie.getIcon(), movie.getName(), movie.getRating());
            Button play = findViewById(R.id.btn_play);
            play.setVisibility(View.VISIBLE);
            play.setOnClickListener(view -> startActivity(PlaybackUtils.vodIntent(this, movie.getName(),
                    movie.getIcon(), ApiUrls.forMovie(movie), "movie")));
            // Moves focus to Play so that the first key press acts on it.
            play.requestFocus();
        }
    }

    /** Fills the details layout. */
    static void show(Activity screen, String image, String name, String info) {
        Glide.with(screen)
                .load(image)
                .apply(new RequestOptions().placeholder(R.drawable.app_logo))
                .into((ImageView) screen.findViewById(R.id.iv_poster));
        ((TextView) screen.findViewById(R.id.tv_name)).setText(name);
        ((TextView) screen.findViewById(R.id.tv_info)).setText(info);
    }
}
