// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.ui;

/** The resize modes FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL, ZOOM run 0 to 4. */
public final class AspectRatioFrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_ZOOM = 4;
}
