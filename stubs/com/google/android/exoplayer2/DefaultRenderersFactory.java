// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    public DefaultRenderersFactory(Context context) { }

    /**
     * Ignored here; ExoPlayer uses the mode for extension renderers.
     */
    public DefaultRenderersFactory setExtensionRendererMode(int extensionRendererMode) { return this; }
}
