// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    public static class DecoderQueryException extends Exception { }
}
