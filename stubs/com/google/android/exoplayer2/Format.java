// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2;

public final class Format {
    public final String label;

    public Format(String label) { this.label = label; }
}
