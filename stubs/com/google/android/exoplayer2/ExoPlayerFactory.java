// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector) {
        // Ignores the context and the renderers factory, unlike ExoPlayer.
        return new SimpleExoPlayer(trackSelector);
    }
}
