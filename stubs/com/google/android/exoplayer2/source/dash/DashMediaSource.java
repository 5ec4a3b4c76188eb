// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource implements MediaSource {
    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) { }
        /**
         * The URI is ignored here; ExoPlayer's source loads from it.
         */
        public DashMediaSource createMediaSource(Uri uri) { return new DashMediaSource(); }
    }
}
