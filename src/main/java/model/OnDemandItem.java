/*
 * Wraps one LiveStream; Gson stores it as an object with a single channel key.
 */
package model;

/** A live channel's catch-up archive, played through utils.ApiUrls.forCatchUp. */
public class OnDemandItem {
    private final LiveStream channel;

    public OnDemandItem(LiveStream channel) {
        this.channel = channel;
    }

    public LiveStream getChannel() { return channel; }
}
