/*
 * The series tab: saved series categories beside saved series. Tapping a series opens its details
 * by id.
 */
package com.britetro.cougar4k.fragment;

import android.content.Intent;
import android.view.View;

import com.britetro.cougar4k.activities.SeriesDetailsActivity;
import com.britetro.cougar4k.adapter.SeriesAdapter;

import model.Series;

import series.SeriesViewModel;

import seriescategories.SeriesCategoriesViewModel;

public class SeriesFragment extends BrowseFragment implements SeriesAdapter.OnItemClickListener {
    private SeriesAdapter seriesAdapter;

    @Override
    protected void show() {
        // Kept in a field so the click handler can fetch the tapped series from it.
        seriesAdapter = new SeriesAdapter(getContext(), this);
        show(viewModel(SeriesCategoriesViewModel.class).getSaved(), viewModel(SeriesViewModel.class).getSaved(),
                seriesAdapter, Series::getCategoryId);
    }

    @Override
    public void onSeriesItemClick(View v, int position) {
        // The id's string form is the key that SeriesDetailsActivity compares with each saved
        // series.
        startActivity(new Intent(getContext(), SeriesDetailsActivity.class)
                .putExtra("id", seriesAdapter.getItem(position).getId().toString()));
    }
}
