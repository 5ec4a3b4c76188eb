/*
 * The Application object. It builds the Dagger graph, publishes itself through a static getter
 * once it is created, and hands out ExoPlayer factories for data sources and renderers. It also
 * holds one download tracker for the whole process.
 */
package com.britetro.cougar4k;

import android.net.Uri;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

public class QuickPlayerApp extends DaggerApplication {
    /**
     * Stays null until onCreate runs, so getInstance returns null before the application is
     * created.
     */
    private static QuickPlayerApp instance;
    private final DownloadTracker downloadTracker = new DownloadTracker();

    public static QuickPlayerApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    protected AndroidInjector<QuickPlayerApp> applicationInjector() {
        return DaggerAppComponent.create();
    }

    public DataSource.Factory buildDataSourceFactory() {
        // Each call makes a new factory. The user agent is built by ExoPlayer's Util from this
        // context and the given name.
        return new DefaultDataSourceFactory(this, Util.getUserAgent(this, "cougar4k"));
    }

    public DownloadTracker getDownloadTracker() {
        return downloadTracker;
    }

    public RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer) {
        // PREFER puts extension renderers ahead of the built-in ones; ON keeps the extension
        // renderers but tries the built-in ones first.
        return new DefaultRenderersFactory(this).setExtensionRendererMode(preferExtensionRenderer
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }

    /** The finished downloads; the app starts none, so it holds none. */
    public static class DownloadTracker {
        public DownloadRequest getDownloadRequest(Uri uri) {
            // Always returns null, so no uri is ever reported as downloaded.
            return null;
        }
    }
}
