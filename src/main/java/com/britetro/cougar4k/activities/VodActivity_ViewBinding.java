/*
 * Connects VodActivity to its layout. The constructor looks up each view by id, stores views in
 * the activity's fields and sets click listeners that call its handler methods, and unbind undoes
 * this once. The four clickable views are kept here because unbind needs them to clear their
 * listeners.
 */
package com.britetro.cougar4k.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britetro.cougar4k.R;
import com.google.android.exoplayer2.ui.PlayerView;

/** Binds VodActivity's views and buttons. Every id here is required. */
public class VodActivity_ViewBinding implements Unbinder {
  private VodActivity target;

  private View aspectView;

  private View ffwdView;

  private View rewView;

  private View tracksView;

  public VodActivity_ViewBinding(final VodActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field or method in that error.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.movieNameTxtView = Utils.findRequiredViewAsType(source, R.id.movie_name, "field 'movieNameTxtView'", TextView.class);
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
    target.btnPause = Utils.findRequiredViewAsType(source, R.id.btn_pause, "field 'btnPause'", Button.class);
    // The tracks button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_tracks, "field 'selectTracksButton' and method 'setSelectTracksButtonClick'");
    target.selectTracksButton = Utils.castView(view, R.id.btn_tracks, "field 'selectTracksButton'", Button.class);
    tracksView = view;
    // Rapid repeated taps are debounced, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectTracksButtonClick(p0);
      }
    });
    // The aspect, forward and rewind buttons bind methods only; their views are not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_aspect, "method 'setVideoAspectSize'");
    aspectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVideoAspectSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ffwd, "method 'onFfwdClicked'");
    ffwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFfwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rew, "method 'onRewClicked'");
    rewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VodActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.movieNameTxtView = null;
    target.imageBackground = null;
    target.btnPause = null;
    target.selectTracksButton = null;

    // Removing the listeners drops their references to the activity, so views that outlive it
    // don't keep it alive.
    tracksView.setOnClickListener(null);
    tracksView = null;
    aspectView.setOnClickListener(null);
    aspectView = null;
    ffwdView.setOnClickListener(null);
    ffwdView = null;
    rewView.setOnClickListener(null);
    rewView = null;
  }
}
