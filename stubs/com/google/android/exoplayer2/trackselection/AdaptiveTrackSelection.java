// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection {
    public static final class Factory {
    }
}
