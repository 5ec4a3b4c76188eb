// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecInfo {
    public final String name;

    public MediaCodecInfo(String name) { this.name = name; }
}
