// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.util;

import android.util.Pair;

public interface ErrorMessageProvider<T extends Throwable> {
    /** The error code and the message to show for throwable. */
    Pair<Integer, String> getErrorMessage(T throwable);
}
