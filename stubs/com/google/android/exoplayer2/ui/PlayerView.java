// Stand-in: ExoPlayer 2 is not served.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

/** Shows no video: it keeps the resize mode and the controller's visibility, and shows a player's error message. */
public class PlayerView extends FrameLayout implements Player.EventListener {
    private final TextView errorMessageView;
    private Player player;
    private ErrorMessageProvider<? super ExoPlaybackException> errorMessageProvider;
    private int resizeMode;
    private boolean controllerVisible;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorMessageView = new TextView(context);
        errorMessageView.setVisibility(GONE);
        addView(errorMessageView);
    }

    public void setPlayer(Player player) {
        this.player = player;
        // The old player keeps this listener here; ExoPlayer's PlayerView detaches it first.
        if (player != null) player.addListener(this);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (errorMessageProvider == null) return;
        errorMessageView.setText(errorMessageProvider.getErrorMessage(error).second);
        errorMessageView.setVisibility(VISIBLE);
    }

    public Player getPlayer() { return player; }
    public void setErrorMessageProvider(ErrorMessageProvider<? super ExoPlaybackException> errorMessageProvider) {
        this.errorMessageProvider = errorMessageProvider;
    }
    public void setResizeMode(int resizeMode) { this.resizeMode = resizeMode; }
    public int getResizeMode() { return resizeMode; }
    public void showController() { controllerVisible = true; }
    public boolean isControllerVisible() { return controllerVisible; }
    public void onResume() { }
    public void onPause() { }

    /**
     * Always false here; ExoPlayer's view passes the key to its controller.
     */
    public boolean dispatchMediaKeyEvent(KeyEvent event) { return false; }
}
