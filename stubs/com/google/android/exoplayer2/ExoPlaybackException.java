// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;

    public final int type;

    private ExoPlaybackException(int type, Exception cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    public static ExoPlaybackException createForRenderer(Exception cause, int rendererIndex) {
        return new ExoPlaybackException(TYPE_RENDERER, cause);
    }

    /**
     * Another type gives null here, whereas ExoPlayer throws IllegalStateException.
     */
    public IOException getSourceException() { return type == TYPE_SOURCE ? (IOException) getCause() : null; }
    public Exception getRendererException() { return type == TYPE_RENDERER ? (Exception) getCause() : null; }
}
