// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.mediacodec;

public abstract class MediaCodecRenderer {
    public static class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final boolean secureDecoderRequired;
        public final MediaCodecInfo codecInfo;

        public DecoderInitializationException(String mimeType, Throwable cause, boolean secureDecoderRequired,
                                              MediaCodecInfo codecInfo) {
            // The message is just the MIME type here, unlike ExoPlayer, which builds a longer
            // message.
            super(mimeType, cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.codecInfo = codecInfo;
        }
    }
}
