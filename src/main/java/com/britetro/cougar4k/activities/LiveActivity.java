/*
 * Shows two lists in one layout. The categories come from what the last sync saved, while the
 * channels are fetched from the server each time a category is chosen. Subclasses change only
 * play, so every live screen shares this listing and differs only in how a stream opens.
 */
package com.britetro.cougar4k.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiService;

import com.britetro.cougar4k.R;
import com.britetro.cougar4k.adapter.PosterAdapter;

import helper.PlaybackUtils;

import livecategories.LiveCategoriesViewModel;

import model.LiveStream;

import uischeduler.MainThread;

import utils.ApiUrls;

import workscheduler.Background;

/** The channels of the chosen live category; a channel plays in the app's own player. */
public class LiveActivity extends AppCompatActivity {
    private PosterAdapter<LiveStream> channels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_streams);
        // The click lambda reads channels when the row is tapped, after this assignment, so the
        // item comes from the adapter's current list.
        channels = new PosterAdapter<>(this, LiveStream::getName, LiveStream::getIcon,
                (view, position) -> play(channels.getItem(position)));
        ((RecyclerView) findViewById(R.id.rv_items)).setAdapter(channels);
        ((RecyclerView) findViewById(R.id.rv_categories)).setAdapter(PosterAdapter.forCategories(this,
                ViewModelProviders.of(this).get(LiveCategoriesViewModel.class).getSaved(), this::showChannels));
    }

    private void showChannels(String categoryId) {
        // Fetches every live stream, then filters them to the category id in the success callback,
        // which runs on the MainThread scheduler. A failure only shows a short toast and leaves
        // the current list as it was.
        ApiClient.get().create(ApiService.class)
                .getLiveStreams(ApiUrls.forAction("get_live_streams"))
                .subscribeOn(Background.get())
                .observeOn(MainThread.get())
                .subscribe(streams -> channels.setItems(PosterAdapter.inCategory(streams, categoryId, LiveStream::getCategoryId)),
                        error -> Toast.makeText(this, R.string.not_online, Toast.LENGTH_SHORT).show());
    }

    protected void play(LiveStream channel) {
        startActivity(PlaybackUtils.vodIntent(this, channel.getName(), channel.getIcon(), ApiUrls.forLive(channel), "live"));
    }
}
