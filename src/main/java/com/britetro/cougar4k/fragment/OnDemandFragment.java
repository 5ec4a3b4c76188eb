/*
 * Lists the saved on-demand items with the category column hidden. Tapping one plays its channel's
 * catch-up url in the built-in player.
 */
package com.britetro.cougar4k.fragment;

import android.view.View;

import com.britetro.cougar4k.adapter.PosterAdapter;

import helper.PlaybackUtils;

import java.util.List;

import model.OnDemandItem;

import ondemand.OnDemandViewModel;

import utils.ApiUrls;

public class OnDemandFragment extends BrowseFragment {
    @Override
    protected void show() {
        categoriesView.setVisibility(View.GONE);
        List<OnDemandItem> items = viewModel(OnDemandViewModel.class).getSaved();
        PosterAdapter<OnDemandItem> adapter = new PosterAdapter<>(getContext(), item -> item.getChannel().getName(),
                item -> item.getChannel().getIcon(), (view, position) -> {
            // The position indexes items, the same list the adapter shows, so the tapped row and
            // the played item always match.
            OnDemandItem item = items.get(position);
            startActivity(PlaybackUtils.vodIntent(getContext(), item.getChannel().getName(),
                    item.getChannel().getIcon(), ApiUrls.forCatchUp(item.getChannel()), "onDemand"));
        });
        adapter.setItems(items);
        itemsView.setAdapter(adapter);
    }
}
