// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
