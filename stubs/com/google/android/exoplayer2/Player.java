// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int DISCONTINUITY_REASON_SEEK = 1;

    void addListener(EventListener listener);

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) { }
        default void onPositionDiscontinuity(int reason) { }
        default void onPlayerError(ExoPlaybackException error) { }
    }
}
