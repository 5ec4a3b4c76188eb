// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2;

/** Makes the renderers of a player; the stand-in's players render nothing. */
public interface RenderersFactory {
}
