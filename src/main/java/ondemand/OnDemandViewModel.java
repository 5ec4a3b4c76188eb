/*
 * Stores the channels that have an archive, as chosen by a sync, and publishes the saved list
 * unchanged when load is called.
 */
package ondemand;

import androidx.lifecycle.LiveData;

import base.StoredListViewModel;

import java.util.List;

import model.OnDemandItem;

public class OnDemandViewModel extends StoredListViewModel<OnDemandItem> {
    public OnDemandViewModel() {
        super("on_demand", OnDemandItem.class);
    }

    public void saveItems(List<OnDemandItem> list) {
        save(list);
    }

    /**
     * No filtering or sorting happens here; StreamZipper has already chosen the channels.
     */
    public void load() {
        items.setValue(getSaved());
    }

    public LiveData<List<OnDemandItem>> getItems() {
        return items;
    }
}
