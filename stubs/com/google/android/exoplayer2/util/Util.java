// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static String getUserAgent(Context context, String applicationName) {
        // Omits the app version and the ExoPlayerLib version that ExoPlayer appends.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    @C.ContentType
    public static int inferContentType(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
        if (path.endsWith(".mpd")) return C.TYPE_DASH;
        if (path.endsWith(".m3u8")) return C.TYPE_HLS;
        if (path.matches(".*\\.isml?(/manifest)?")) return C.TYPE_SS;
        return C.TYPE_OTHER;
    }
}
