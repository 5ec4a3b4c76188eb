// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

public final class DownloadRequest {
    public final Uri uri;

    public DownloadRequest(Uri uri) { this.uri = uri; }
}
