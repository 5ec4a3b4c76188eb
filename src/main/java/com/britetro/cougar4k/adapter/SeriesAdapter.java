/*
 * A poster list of series, titled by name with the cover as image, that passes each click to the
 * listener's onSeriesItemClick.
 */
package com.britetro.cougar4k.adapter;

import android.content.Context;
import android.view.View;

import model.Series;

public class SeriesAdapter extends PosterAdapter<Series> {
    public interface OnItemClickListener {
        void onSeriesItemClick(View v, int position);
    }

    public SeriesAdapter(Context context, OnItemClickListener listener) {
        super(context, Series::getName, Series::getCover, listener::onSeriesItemClick);
    }
}
