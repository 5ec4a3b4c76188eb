/*
 * Connects MainActivity to its layout: the constructor looks up each view by id, stores it in the
 * activity's fields, and attaches debounced click listeners that call the activity's handler
 * methods. The six clickable views are kept in fields only so unbind can detach their listeners.
 * unbind clears the target, every view field and every listener, and may only be called once.
 */
package com.britetro.cougar4k.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britetro.cougar4k.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  private View onDemandView;

  private View liveView;

  private View moviesView;

  private View seriesView;

  private View settingsView;

  private View syncView;

  /**
   * Each findRequiredView call fails with an error naming the field or method in its description
   * string when the id is missing from the layout; findRequiredViewAsType and castView also check
   * the view's type.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mLatestMoviesRV = Utils.findRequiredViewAsType(source, R.id.rv_latest_movies, "field 'mLatestMoviesRV'", RecyclerView.class);
    target.mLatestSeriesRV = Utils.findRequiredViewAsType(source, R.id.rv_latest_series, "field 'mLatestSeriesRV'", RecyclerView.class);
    target.messagesTxtView = Utils.findRequiredViewAsType(source, R.id.messages_txt_view, "field 'messagesTxtView'", TextView.class);
    target.messageLinearLayout = Utils.findRequiredViewAsType(source, R.id.messages_layout, "field 'messageLinearLayout'", LinearLayout.class);
    target.mMovieBackground = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mMovieBackground'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", ConstraintLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'mainLayout'", ConstraintLayout.class);
    target.accountValid = Utils.findRequiredViewAsType(source, R.id.account_valid, "field 'accountValid'", TextView.class);
    // lil_ondemand is both the onDemandLinearLayout field and the on-demand click target, so it is
    // found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.lil_ondemand, "field 'onDemandLinearLayout' and method 'lilOndemandHasClicked'");
    target.onDemandLinearLayout = Utils.castView(view, R.id.lil_ondemand, "field 'onDemandLinearLayout'", LinearLayout.class);
    onDemandView = view;
    // DebouncingOnClickListener ignores clicks that come straight after a handled click, so a
    // quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilOndemandHasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lil_live, "method 'lilLiveHasClicked'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilLiveHasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lil_movies, "method 'lilMoviesHasClicked'");
    moviesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilMoviesHasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lil_series, "method 'lilSeriesHasClicked'");
    seriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilSeriesHasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lil_settings, "method 'lilSettingsHasClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilSettingsHasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lil_sync, "method 'lilSyncHasClicked'");
    syncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lilSyncHasClicked();
      }
    });
  }

  /**
   * Reads the target into a local before nulling the field, so the rest of the method can still
   * clear the activity's views.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLatestMoviesRV = null;
    target.mLatestSeriesRV = null;
    target.messagesTxtView = null;
    target.messageLinearLayout = null;
    target.mMovieBackground = null;
    target.loadingLayout = null;
    target.mainLayout = null;
    target.accountValid = null;
    target.onDemandLinearLayout = null;

    // Detaching each listener removes the views' references to the anonymous listeners, which hold
    // the activity.
    onDemandView.setOnClickListener(null);
    onDemandView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    moviesView.setOnClickListener(null);
    moviesView = null;
    seriesView.setOnClickListener(null);
    seriesView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    syncView.setOnClickListener(null);
    syncView = null;
  }
}
