/*
 * Base for the browse tabs. Each subclass builds its lists in show, which runs once both
 * RecyclerViews are found, and gets view models scoped to itself through the injected factory.
 */
package com.britetro.cougar4k.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.cougar4k.R;
import com.britetro.cougar4k.adapter.PosterAdapter;

import dagger.android.support.AndroidSupportInjection;

import factory.ViewModelProviderFactory;

import java.util.List;

import javax.inject.Inject;

import model.StreamCategory;

/** Categories beside the items of the chosen one, from what the last sync saved. */
public abstract class BrowseFragment extends Fragment {
    @Inject
    ViewModelProviderFactory viewModelFactory;
    protected RecyclerView categoriesView;
    protected RecyclerView itemsView;

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach so that viewModelFactory is set by the time onCreateView
        // calls show.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_streams, container, false);
        categoriesView = view.findViewById(R.id.rv_categories);
        itemsView = view.findViewById(R.id.rv_items);
        // Runs after both views are found, because subclasses fill them.
        show();
        return view;
    }

    protected abstract void show();

    protected <T extends ViewModel> T viewModel(Class<T> type) {
        // Returns the same view model instance for this fragment on every call.
        return ViewModelProviders.of(this, viewModelFactory).get(type);
    }

    /** Lists all items; choosing a category lists its items alone. */
    protected <T> void show(List<? extends StreamCategory> categories, List<T> items, PosterAdapter<T> adapter,
                            PosterAdapter.Text<T> categoryOf) {
        adapter.setItems(items);
        itemsView.setAdapter(adapter);
        // The filter always starts from the full items list, so choosing category A and then B
        // shows B's items, not only items that are in both.
        categoriesView.setAdapter(PosterAdapter.forCategories(getContext(), categories,
                id -> adapter.setItems(PosterAdapter.inCategory(items, id, categoryOf))));
    }
}
