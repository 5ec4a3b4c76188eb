/*
 * Connects the splash screen's views to its fields and forwards clicks to its handlers. The
 * constructor finds each view by id in the given root, casts it into the matching SplashScreen
 * field, and attaches a debouncing click listener to the Activate button and to both text fields.
 * Those listeners call startActivate, onUsernameClicked or onPasswordClicked. The binding keeps
 * those three views so that unbind can detach their listeners after clearing the fields.
 */
package com.britetro.cougar4k.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britetro.cougar4k.R;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  private View activateButtonView;

  private View usernameView;

  private View passwordView;

  public SplashScreen_ViewBinding(final SplashScreen target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the exception thrown
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.activate_btn, "field 'activateButton' and method 'startActivate'");
    target.activateButton = Utils.castView(view, R.id.activate_btn, "field 'activateButton'", Button.class);
    this.activateButtonView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, so one
    // press starts one activation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActivate();
      }
    });
    view = Utils.findRequiredView(source, R.id.username_editText, "field 'usernameEditBox' and method 'onUsernameClicked'");
    target.usernameEditBox = Utils.castView(view, R.id.username_editText, "field 'usernameEditBox'", EditText.class);
    this.usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsernameClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_editText, "field 'passwordEditBox' and method 'onPasswordClicked'");
    target.passwordEditBox = Utils.castView(view, R.id.password_editText, "field 'passwordEditBox'", EditText.class);
    this.passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordClicked(p0);
      }
    });
    target.messageTxtView = Utils.findRequiredViewAsType(source, R.id.activation_message, "field 'messageTxtView'", TextView.class);
    target.act_layout = Utils.findRequiredViewAsType(source, R.id.activation_layout, "field 'act_layout'", ConstraintLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    // The checkbox gets no listener here; SplashScreen sets its own in onCreate.
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.showPassword, "field 'showPassword'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activateButton = null;
    target.usernameEditBox = null;
    target.passwordEditBox = null;
    target.messageTxtView = null;
    target.act_layout = null;
    target.mLoading = null;
    target.showPassword = null;

    // Listeners are removed so the detached views no longer call back into the activity.
    activateButtonView.setOnClickListener(null);
    activateButtonView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
  }
}
