/*
 * Sends a live channel straight to the one external app whose package the view intent names, with
 * no chooser.
 */
package com.britetro.cougar4k.activities;

import android.content.Intent;
import android.net.Uri;

import model.LiveStream;

import utils.ApiUrls;

public class LiveActivityVlc extends LiveActivity {
    @Override
    protected void play(LiveStream channel) {
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(ApiUrls.forLive(channel)), "video/*")
                .setPackage("org.videolan.vlc"));
    }
}
