// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A player that renders nothing: a prepared source is ready at once and the position moves only by seeks. */
public class SimpleExoPlayer implements Player {
    private final DefaultTrackSelector trackSelector;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long position;
    private ExoPlaybackException playbackError;

    SimpleExoPlayer(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void addListener(EventListener listener) { listeners.add(listener); }

    public DefaultTrackSelector getTrackSelector() { return trackSelector; }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        setState(playbackState);
    }

    public boolean getPlayWhenReady() { return playWhenReady; }

    public void prepare(MediaSource mediaSource) {
        playbackError = null;
        position = 0;
        // Listeners hear READY within prepare here; ExoPlayer prepares asynchronously and buffers
        // first.
        setState(STATE_READY);
    }

    public int getPlaybackState() { return playbackState; }

    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
        for (EventListener listener : listeners) listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
    }

    public long getCurrentPosition() { return position; }
    public ExoPlaybackException getPlaybackError() { return playbackError; }

    /** Stops playback with error, as a failing renderer or source would. */
    public void fail(ExoPlaybackException error) {
        playbackError = error;
        setState(STATE_IDLE);
        for (EventListener listener : listeners) listener.onPlayerError(error);
    }

    public void release() {
        setState(STATE_IDLE);
        listeners.clear();
    }

    private void setState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }
}
