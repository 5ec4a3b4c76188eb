// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DownloadHelper {
    public static MediaSource createMediaSource(DownloadRequest request, DataSource.Factory dataSourceFactory) {
        // Always progressive here; ExoPlayer picks DASH, HLS or SmoothStreaming by the request
        // type.
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(request.uri);
    }
}
