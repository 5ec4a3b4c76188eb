/*
 * Plays one video with ExoPlayer from a link passed in the intent, showing its title and a
 * background image next to custom controls. onCreate reads the extras and builds the player. The
 * player is released when the screen leaves view (in onPause up to API 23, in onStop after that)
 * and rebuilt in onResume if none exists. Track selection parameters are saved at each release and
 * reapplied to the new selector, so chosen tracks survive a rebuild. The media source comes from a
 * download request the app's tracker holds for the link, or else from the link's inferred format.
 * Key presses reveal the controller, and buttons seek, cycle the resize mode and open a track
 * dialog.
 */
package com.britetro.cougar4k.activities;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.Util;
import com.britetro.cougar4k.QuickPlayerApp;
import com.britetro.cougar4k.R;
import com.britetro.cougar4k.utils.TrackSelectionDialog;

import dagger.android.AndroidInjection;

import helper.PlaybackUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class VodActivity extends BaseActivity {
    /**
     * Filled from the intent extras by readExtras; contentType holds the "movie" extra, and the
     * value "onDemand" selects the longer seek step.
     */
    private String path,title,imageUrl,contentType;
    /**
     * Outlives each player: it is copied from the selector on release and set on the next one.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Set from the app only when PlaybackUtils allows it; otherwise initializePlayer creates a
     * default one on first use and keeps it.
     */
    DataSource.Factory dataSourceFactory;
    @BindView(R.id.player_view) PlayerView playerView;
    private DefaultTrackSelector trackSelector;
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    /**
     * True while a track dialog is open, so a second press cannot open another.
     */
    private boolean trackDialogShowing;
    @BindView(R.id.movie_name) TextView movieNameTxtView;
    @BindView(R.id.image_background) ImageView imageBackground;
    @BindView(R.id.btn_pause) Button btnPause;
    @BindView(R.id.btn_tracks) Button selectTracksButton;
    /**
     * Shared by every instance; ACCEPT_ORIGINAL_SERVER accepts cookies only from the host that
     * sent the response.
     */
    private static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    // Media
    private DataSource.Factory createDataSourceFactory() {
        return QuickPlayerApp.getInstance().buildDataSourceFactory();
    }
    /**
     * A download request held for this URI takes priority over streaming. Otherwise the type
     * inferred from the URI's extension picks the source: .mpd gives DASH, .m3u8 gives HLS, .ism
     * gives Smooth Streaming, and anything else plays progressively. For example, a link ending in
     * .m3u8 builds an HlsMediaSource.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DownloadRequest downloadRequest = ((QuickPlayerApp) getApplication()).getDownloadTracker().getDownloadRequest(uri);
        if (downloadRequest != null) {
            return DownloadHelper.createMediaSource(downloadRequest, dataSourceFactory);
        }

        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }
    // Activity Flow
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        AndroidInjection.inject(this);
        ButterKnife.bind(this);

        // Initial player parameters and factory
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
        if (PlaybackUtils.shouldUseAppDataSource(this)) dataSourceFactory = createDataSourceFactory();

        // The static manager becomes the process default only if a different handler is set, so
        // repeat launches do not reinstall it.
        if (CookieHandler.getDefault() != cookieManager) CookieHandler.setDefault(cookieManager);

        // readExtras also builds the first player, so the onResume that follows finds one and does
        // not build another.
        readExtras();
    }
    @Override
    public void onStart() {
        super.onStart();
        // From API 24 the view resumes in onStart and the player is released in onStop, because
        // the activity can stay visible while paused; at API 23 and below, the release happens in
        // onPause.
        if (Util.SDK_INT > 23) {
            if (playerView != null) playerView.onResume();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The player released in onPause or onStop is created again on return.
        if (player == null) initializePlayer();
    }
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            if (playerView != null) playerView.onPause();
            releasePlayer();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            if (playerView != null) playerView.onPause();
            releasePlayer();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    // Player
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // Each value is read only when its key exists, and the default passed is the field's
        // current value.
        if (extras!=null&& extras.containsKey("name")) title = extras.getString("name",title);
        if (extras!=null&& extras.containsKey("image")) imageUrl = extras.getString("image",imageUrl);
        if (extras!=null&& extras.containsKey("link")) path = extras.getString("link",path);
        if (extras!=null&& extras.containsKey("movie")) contentType = extras.getString("movie",contentType);

        // Initial player
        initializePlayer();
    }
    private void initializePlayer() {
        // Releasing first saves the track parameters and clears player, so the block below always
        // runs and builds a fresh player; this is how the behind-live-window error restarts
        // playback.
        releasePlayer();

        if (player == null) {
            Uri uri = Uri.parse(path);

            if (dataSourceFactory == null) dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "cougar4k"));
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            RenderersFactory renderersFactory = ((QuickPlayerApp) getApplication()).buildRenderersFactory(true);
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            // Reapplies the parameters saved from the previous player, or the defaults built in
            // onCreate.
            trackSelector.setParameters(trackSelectorParameters);
            player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector);
            player.addListener(new PlayerEventListener());

            // Playback starts as soon as enough media is buffered.
            player.setPlayWhenReady(true);
            playerView.setPlayer(player);
            playerView.setErrorMessageProvider(new PlaybackErrorMessageProvider());
            playerView.setKeepScreenOn(true);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            mediaSource = buildMediaSource(uri);
            player.prepare(mediaSource);
            playerView.showController();
            btnPause.requestFocus();

            //set movie name and image....
            movieNameTxtView.setText(title);
                    // A failure to start the image load is swallowed; a failed load itself shows
                    // the app logo through the error drawable.
                    try {
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.app_logo)
                                .error(R.drawable.app_logo);

                        Glide.with(this)
                                .load(imageUrl)
                                .apply(options)
                                .into(imageBackground);
                    }catch (Exception ignored){}

            // The button is refreshed again from the player listener on each state change and on
            // non-live-window errors.
            updateTrackButton();
        }
    }
    private void releasePlayer() {
        if (player != null) {
            // Parameters are saved before release so the next selector starts with the same
            // choices.
            saveTrackSelectionParameters();
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }
    /**
     * Only source errors qualify. The cause chain is walked because the BehindLiveWindowException
     * can be wrapped inside other exceptions.
     */
    private static boolean isBehindLiveWindowError(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) return false;

        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            } else {
                cause = cause.getCause();
            }
        }
        return false;
    }

    // Track Selection
    private void updateTrackButton() {
        // Enabled only while a player exists and the dialog would have tracks to show.
        selectTracksButton.setEnabled(player != null && TrackSelectionDialog.willHaveContent(trackSelector));
    }
    private void onTrackDialogDismissed(DialogInterface dialogInterface) {
        trackDialogShowing = false;
    }
    private void saveTrackSelectionParameters() {
        if (trackSelector != null) trackSelectorParameters = trackSelector.getParameters();
    }


    // Controls
    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        // Every key event shows the controls first. The activity then handles the event, and the
        // player view handles media keys only when the activity did not consume it.
        playerView.showController();
        return super.dispatchKeyEvent(event) || playerView.dispatchMediaKeyEvent(event);
    }
    @OnClick public void setVideoAspectSize() {
        // With the library's resize constants, FIT 0 up to ZOOM 4, each press steps through fit,
        // fixed width, fixed height, fill and zoom, then back to fit.
        int mode = playerView.getResizeMode();
        if (mode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }else {
            playerView.setResizeMode(mode+1);
        }
    }
    @OnClick public void onFfwdClicked() {
        // On-demand content jumps 120000 ms (2 minutes) per press, and anything else jumps 10000
        // ms (10 seconds).
        if (contentType.equals("onDemand"))
        {
            player.seekTo( player.getCurrentPosition() + 120000);
        }else{
            player.seekTo( player.getCurrentPosition() + 10000);
        }
    }
    @OnClick public void onRewClicked() {
        if (contentType.equals("onDemand"))
        {
            // Rewind is skipped when it would reach zero or go below it. At 90000 ms with the
            // two-minute step nothing happens, while at 150000 ms the position moves to 30000 ms.
            if (player.getCurrentPosition() <= 120000) {
                return;
            }
            player.seekTo( player.getCurrentPosition() - 120000);
        }else{
            if (player.getCurrentPosition() <= 10000) {
                return;
            }
            player.seekTo( player.getCurrentPosition() - 10000);
        }

    }
    @OnClick public void setSelectTracksButtonClick(View view) {
        // Only this button opens the dialog, only one dialog can be open at a time, and only when
        // the selector has tracks to list.
        if (view == selectTracksButton && !trackDialogShowing && TrackSelectionDialog.willHaveContent(trackSelector)) {
            trackDialogShowing = true;
            TrackSelectionDialog.createForTrackSelector(trackSelector, this::onTrackDialogDismissed).show(getSupportFragmentManager(), null);
        }
    }

    /** Picks the message the player view shows for a playback error. */
    private class PlaybackErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            // Anything other than a decoder initialization failure in a renderer keeps the generic
            // message.
            String errorString = getString(R.string.error_generic);
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    MediaCodecInfo decoderInfo = decoderInitializationException.codecInfo;
                    // Without decoder info, no decoder could be picked, and the cause tells
                    // whether the decoder query failed, a secure decoder was needed, or none
                    // exists for the MIME type. With decoder info, the named decoder failed to
                    // start.
                    if (decoderInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString = getString(R.string.error_instantiating_decoder, decoderInfo.name);
                    }
                }
            }
            // The first element is the error code, and 0 is used for every message.
            return Pair.create(0, errorString);
        }
    }

    /**
     * Keeps the track button current and shows the controller at the end of playback or after an
     * error that does not restart the player.
     */
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // When playback ends the controller is shown again, and the track button is refreshed
            // on every state change.
            if (playbackState == Player.STATE_ENDED) playerView.showController();
            updateTrackButton();
        }
        @Override
        public void onPositionDiscontinuity(int reason) {
            player.getPlaybackError();
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // A behind-live-window error prepares a new player, which joins the live edge again.
            if (!isBehindLiveWindowError(e)) {
                updateTrackButton();
                playerView.showController();
            } else {
                initializePlayer();
            }
        }
    }


}
