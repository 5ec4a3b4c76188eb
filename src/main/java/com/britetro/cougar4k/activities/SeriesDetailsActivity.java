/*
 * Reuses the movie details layout and its static show for a series, without wiring any Play
 * button.
 */
package com.britetro.cougar4k.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.cougar4k.R;

import model.Series;

import series.SeriesViewModel;

/** The saved series with the "id" extra: cover, name and plot. */
public class SeriesDetailsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        for (Series series : ViewModelProviders.of(this).get(SeriesViewModel.class).getSaved()) {
            // Unlike the movie screen, the loop keeps scanning after a match, and no playback is
            // offered.
            if (series.getId().toString().equals(getIntent().getStringExtra("id"))) {
                MovieDetailsActivity.show(this, series.getCover(), series.getName(), series.getPlot());
            }
        }
    }
}
