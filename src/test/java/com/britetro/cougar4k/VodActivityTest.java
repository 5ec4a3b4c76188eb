/*
 * Drives the video activity under Robolectric. play builds and sets up the activity from name,
 * link and content-type extras, then returns the player held by its PlayerView; field reads
 * private activity fields by reflection. The tests check the media source chosen for each link,
 * the seek steps for each content type, the resize-mode cycle, the tracks dialog and its choice
 * surviving a stop and restart, and the messages shown for player failures.
 */
package com.britetro.cougar4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.britetro.cougar4k.activities.VodActivity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class VodActivityTest extends ScreenTest {
    private ActivityController<VodActivity> controller;
    private VodActivity vod;
    private PlayerView view;

    private SimpleExoPlayer play(String link, String type) {
        controller = Robolectric.buildActivity(VodActivity.class,
                new Intent().putExtra("name", "Night Run").putExtra("link", "http://h/" + link).putExtra("movie", type)).setup();
        vod = controller.get();
        view = vod.findViewById(R.id.player_view);
        return (SimpleExoPlayer) view.getPlayer();
    }

    private Object field(String name) throws Exception {
        Field field = VodActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(vod);
    }

    @Test
    public void playsFromTheExtrasWithTheSourceTypeOfTheLink() throws Exception {
        String[] links = {"a.mpd", "live/1.m3u8", "v.ism/Manifest", "1.mp4"};
        // Util.inferContentType lowercases the path, so v.ism/Manifest matches the SmoothStreaming
        // pattern; 1.mp4 matches none of the patterns and falls through to progressive.
        String[] sources = {"DashMediaSource", "HlsMediaSource", "SsMediaSource", "ProgressiveMediaSource"};
        for (int i = 0; i < links.length; i++) {
            SimpleExoPlayer player = play(links[i], "movie");
            assertEquals(sources[i], field("mediaSource").getClass().getSimpleName());
            // Right after setup, playback is requested and the controller is shown, while the
            // tracks button stays disabled.
            assertTrue(player.getPlayWhenReady() && view.isControllerVisible() && !vod.findViewById(R.id.btn_tracks).isEnabled());
            assertEquals("Night Run", ((TextView) vod.findViewById(R.id.movie_name)).getText().toString());
        }
    }

    @Test
    public void seekStepsFollowTheContentTypeAndRewindNeedsMoreThanOneStep() {
        for (String type : new String[]{"onDemand", "movie"}) {
            SimpleExoPlayer player = play("1.ts", type);
            for (int twice = 0; twice < 2; twice++) {
                click(vod.findViewById(R.id.btn_ffwd));
                click(vod.findViewById(R.id.btn_rew));
            }
            // The stub player's position moves only by seeks, so these end values come from the
            // four clicks alone.
            assertEquals(type.equals("onDemand") ? 120000 : 10000, player.getCurrentPosition());
        }
    }

    @Test
    public void aspectButtonCyclesTheResizeModes() {
        play("1.mp4", "movie");
        // The mode starts at FIT (0) and wraps back to it after ZOOM (4).
        for (int mode : new int[]{1, 2, 3, 4, 0}) {
            click(vod.findViewById(R.id.btn_aspect));
            assertEquals(mode, view.getResizeMode());
        }
    }

    @Test
    public void trackDialogOpensOnceAndItsChoiceOutlivesThePlayer() throws Exception {
        SimpleExoPlayer player = play("1.mp4", "movie");
        TrackGroupArray audio = new TrackGroupArray(new TrackGroup(new Format("English"), new Format("French")));
        // Hands the selector one audio renderer with two tracks, as a player would after mapping a
        // source.
        player.getTrackSelector().onSelectionActivated(new MappedTrackInfo(new int[]{C.TRACK_TYPE_AUDIO}, new TrackGroupArray[]{audio}));
        // In the stub, this re-reports the current state to listeners, so the activity sees a
        // state change after the tracks exist.
        player.setPlayWhenReady(true);
        click(vod.findViewById(R.id.btn_tracks));
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        click(vod.findViewById(R.id.btn_tracks));
        // A second press while the dialog is open opens no new dialog.
        assertEquals(dialog, ShadowAlertDialog.getLatestDialog());
        shadowOf((android.app.AlertDialog) dialog).clickOnItem(1);
        idle();
        click(vod.findViewById(R.id.btn_tracks));
        // After the choice, a press opens a fresh dialog.
        assertTrue(dialog != ShadowAlertDialog.getLatestDialog());

        controller.stop();
        assertEquals(null, field("player"));
        // After stop, the activity holds no player; restart and resume must build a new one, whose
        // selector is expected to carry the second track's choice.
        controller.restart().resume();
        click(vod.findViewById(R.id.btn_ffwd));
        // The override for renderer 0 picks track 1; the stub ignores the groups argument, so any
        // audio array would find it.
        assertEquals(1, ((SimpleExoPlayer) view.getPlayer()).getTrackSelector().getParameters().getSelectionOverride(0, audio).tracks[0]);
    }

    @Test
    public void playerErrorsShowTheirMessageAndTheController() {
        SimpleExoPlayer player = play("1.mp4", "movie");
        // The stub PlayerView adds its error message view as its first child.
        TextView message = (TextView) view.getChildAt(0);
        player.fail(ExoPlaybackException.createForRenderer(new DecoderInitializationException("", null, false, new MediaCodecInfo("c2")), 0));
        assertEquals("Cannot start decoder c2.", message.getText().toString());
        player.fail(ExoPlaybackException.createForSource(new IOException()));
        assertTrue(message.getText().toString().equals("Playback failed.") && view.isControllerVisible());
        player.fail(ExoPlaybackException.createForSource(new BehindLiveWindowException()));
        // After a BehindLiveWindowException, the view's player ends up ready again instead of
        // idle, where fail left it.
        assertEquals(Player.STATE_READY, ((SimpleExoPlayer) view.getPlayer()).getPlaybackState());
    }
}
