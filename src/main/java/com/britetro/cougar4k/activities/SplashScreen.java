/*
 * Runs the startup screen that activates a user account before the main screen opens. On create it
 * builds its view models, puts the "user_info" preference store into UserPrefs and fetches
 * Firebase Remote Config. When that fetch completes, a host from the "activity" key, if present,
 * replaces the API base URL. Saved credentials are then sent at once; if there are none, the login
 * form is shown. The Activate button stores the typed credentials and sends the same request. An
 * authenticated response with status Active writes the account details to UserPrefs and opens
 * MainActivity. Disabled, Banned and Expired accounts, unauthenticated responses, empty bodies and
 * network failures bring the form back with a message or toast.
 */
package com.britetro.cougar4k.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import account.AccountViewModel;
import activation.ActivationViewModel;

import api.ApiClient;
import api.ApiService;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import channel.ChannelViewModel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.britetro.cougar4k.R;

import dagger.android.AndroidInjection;

import factory.ViewModelProviderFactory;

import helper.AuthParams;
import helper.UserPrefs;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import model.ActivationResponse;

import remoteconfig.RemoteConfigViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import server.ServerViewModel;

import settings.SettingsViewModel;

import vod.VodViewModel;

/**
 * The screen alternates between two states: the loading spinner from showLoading and the
 * activation form from showActivationForm, each of which hides the other.
 */
public class SplashScreen extends BaseActivity {
    @BindView(R.id.activation_layout) ConstraintLayout act_layout;
    @BindView(R.id.activate_btn) Button activateButton;
    @BindView(R.id.username_editText) EditText usernameEditBox;
    @BindView(R.id.password_editText) EditText passwordEditBox;
    @BindView(R.id.activation_message) TextView messageTxtView;
    @BindView(R.id.loading) ProgressBar mLoading;
    @BindView(R.id.showPassword) CheckBox showPassword;
    // ViewModels
    AccountViewModel accountViewModel;
    ActivationViewModel activationViewModel;
    SettingsViewModel settingsViewModel;
    ChannelViewModel channelViewModel;
    ServerViewModel serverViewModel;
    VodViewModel vodViewModel;
    RemoteConfigViewModel remoteConfigViewModel;

    /**
     * Supplied by AndroidInjection.inject in onCreate, so it must be set before any
     * ViewModelProviders.of call reads it.
     */
    @Inject
    ViewModelProviderFactory viewModelFactory;
    /**
     * The timestamp is seconds since the epoch as a decimal string, so it is multiplied by 1000
     * for milliseconds. Output uses the
     * device's default time zone, so "86400" with "yyyy/MM/dd" gives 1970/01/02 in UTC but
     * 1970/01/01 west of UTC. An empty or non-numeric timestamp throws NumberFormatException.
     */
    public static String formatTimestamp(String timestamp, String pattern) {
        DateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(timestamp) * 1000L);
        return sdf.format(cal.getTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        // Injection must come before the view model lookups below, which all pass
        // viewModelFactory.
        AndroidInjection.inject(this);
        activationViewModel = ViewModelProviders.of(this, viewModelFactory).get(ActivationViewModel.class);
        accountViewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel.class);
        settingsViewModel = ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel.class);
        remoteConfigViewModel = ViewModelProviders.of(this, viewModelFactory).get(RemoteConfigViewModel.class);
        channelViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);
        serverViewModel = ViewModelProviders.of(this, viewModelFactory).get(ServerViewModel.class);
        vodViewModel = ViewModelProviders.of(this, viewModelFactory).get(VodViewModel.class);
        // Must run before any UserPrefs access, because it assigns the preferences and editor and
        // then starts the remote config fetch that drives the rest of startup.
        initPreferences();

        //view the password if true
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    passwordEditBox.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEditBox.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

    }
    /**
     * The generated view binding connects this to the password field's click; it asks for the soft
     * keyboard on that field.
     */
    @OnClick
    public void onPasswordClicked(View view) {
        showKeyboard(view);
    }

    /**
     * Bound to the username field's click the same way.
     */
    @OnClick
    public void onUsernameClicked(View view) {
        showKeyboard(view);
    }
    // Request activation from the player API
    private void requestActivation() {
        // The client is looked up on each call, after any base URL change from remote config has
        // already been passed to ApiClient.setBaseUrl.
        Call<ActivationResponse> auth_call = ApiClient.get()
                .create(ApiService.class)
                .authenticate(AuthParams.create());

        // enqueue sends the request off the main thread, and Retrofit delivers both callbacks on
        // the Android main thread, which lets them update views directly.
        auth_call.enqueue(new Callback<ActivationResponse>() {
            @Override
            public void onResponse(Call<ActivationResponse> call, Response<ActivationResponse> response) {

                ActivationResponse body = response.body();
                // Retrofit returns a null body for non-2xx responses as well as empty ones, and
                // both cases are treated like being offline.
                if (body == null)
                {
                    showToast(getString(R.string.not_online));
                    showActivationForm();
                    return;
                }
                // Only an auth value of "1" counts as a known account; any other value shows the
                // account-not-found message.
                if (response.body().getUserInfo().getAuth().equals("1"))
                {
                    switch (response.body().getUserInfo().getStatus())
                    {
                        case "Disabled":
                            showMessage(getResources().getString(R.string.activate_disabled));
                            showActivationForm();
                            break;

                        case "Banned":
                            showMessage(getResources().getString(R.string.activate_banned));
                            showActivationForm();
                            break;

                        case "Expired":
                            showMessage(getResources().getString(R.string.activate_expired));
                            showActivationForm();
                            break;

                        // Only this status proceeds: the server's user and server info are copied
                        // into UserPrefs, replacing the typed username and password with the
                        // server's values.
                        case "Active": {
                            UserPrefs.setString("status", (response.body().getUserInfo().getStatus()));
                            UserPrefs.setString("username", response.body().getUserInfo().getUsername());
                            UserPrefs.setString("password",  response.body().getUserInfo().getPassword());
                            UserPrefs.setString("time_zone", response.body().getServerInfo().getTimezone());
                            UserPrefs.setString("message", response.body().getUserInfo().getMessage());

                            // An empty expiry means no end date, so "Forever" is stored and
                            // exp_date_long keeps whatever value it held before.
                            if (response.body().getUserInfo().getExpDate().equals(""))
                            {
                                UserPrefs.setString("exp_date", "Forever");
                            }

                            else
                                {
                                UserPrefs.setString("exp_date", formatTimestamp(response.body().getUserInfo().getExpDate(), "yyyy/MM/dd"));
                                UserPrefs.setString("exp_date_long", (response.body().getUserInfo().getExpDate()));
                                }

                            UserPrefs.setString("created_at", formatTimestamp(response.body().getUserInfo().getCreatedAt(), "yyyy/MM/dd"));

                            UserPrefs.setString("created_at_long", (response.body().getUserInfo().getCreatedAt()));
                            // Only "0" maps to "no"; "1" or any other value stores "yes".
                            UserPrefs.setString("is_trial",  response.body().getUserInfo().getIsTrial().equals("0") ? "no" : "yes");

                            Intent i = new Intent(SplashScreen.this, MainActivity.class);
                            startActivity(i);
                            // finish removes the splash screen, so Back from MainActivity does not
                            // return to it.
                            finish();
                            break;
                        }
                    }
                }
                else {
                    showMessage(getResources().getString(R.string.account_notexist));
                    showActivationForm();
                }
            }
            @Override
            public void onFailure(Call<ActivationResponse> call, Throwable t) {
                showToast(getString(R.string.not_online));
                showActivationForm();
            }
        });
    }

    @OnClick
    public void startActivate() {
        showMessage(getResources().getString(R.string.loading));
        // Both fields must be non-blank after trimming; the trimmed values are stored first and
        // the request starts only afterwards. If either field is blank, only the loading text
        // appears.
        if (!usernameEditBox.getText().toString().trim().isEmpty() && !passwordEditBox.getText().toString().trim().isEmpty())
        {
            UserPrefs.setString("username", usernameEditBox.getText().toString().trim());
            UserPrefs.setString("password", passwordEditBox.getText().toString().trim());
            UserPrefs.setBoolean("activation_type", true);
            UserPrefs.setBoolean("runOnStartUp", false);
            showLoading();
            requestActivation();
        }
    }
    private void showActivationForm(){
        mLoading.setVisibility(View.GONE);
        act_layout.setVisibility(View.VISIBLE);
        activateButton.requestFocus();
    }

    private void initPreferences() {
        // MODE_PRIVATE keeps the "user_info" file readable only by this app. UserPrefs holds the
        // preferences and editor in static fields, so they must be assigned before its first use.
        UserPrefs.preferences = SplashScreen.this.getSharedPreferences("user_info", MODE_PRIVATE);
        UserPrefs.editor = UserPrefs.preferences.edit();
        fetchRemoteConfig();
    }

    /**
     * Runs when the fetch finishes, whether it succeeded or not. It returns without doing anything
     * if the activity is gone or finishing, so no request starts for a closed screen.
     */
    private void onRemoteConfigFetched(WeakReference<Activity> weakActivity, FirebaseRemoteConfig remoteConfig, Task<Boolean> task) {
        Activity activity = weakActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // A failed fetch or an empty "activity" value keeps the current base URL; the credential
        // check runs either way.
        if (task.isSuccessful() && !TextUtils.isEmpty(remoteConfig.getString("activity"))) {
            UserPrefs.setString("XC_HOST", remoteConfig.getString("activity"));
            ApiClient.setBaseUrl(remoteConfig.getString("activity"));
        }
        checkSavedCredentials();
    }
    private void checkSavedCredentials() {
        // A non-empty saved username triggers automatic activation with the saved pair; an empty
        // one shows the form.
        if (UserPrefs.getString("username").length() != 0)
        {
            usernameEditBox.setText(UserPrefs.getString("username"));
            passwordEditBox.setText(UserPrefs.getString("password"));
            showLoading();
            requestActivation();
        }
        else
        {
            showActivationForm();
        }
    }
    private void showMessage(String message){
        messageTxtView.setText(message);
        messageTxtView.setVisibility(View.VISIBLE);
    }
    private void showKeyboard(View view){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then no keyboard is requested.
        if(inputMethodManager!=null){
            inputMethodManager.showSoftInput(view, 0);
        }
    }
    private void showLoading()
    {
        mLoading.setVisibility(View.VISIBLE);
        mLoading.requestFocus();
        act_layout.setVisibility(View.GONE);
    }
    public void fetchRemoteConfig() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

        // A minimum interval of 0 makes every launch fetch from the server instead of reusing
        // cached values within the default throttle window.
        config.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build());

        final WeakReference<Activity> weakActivity = new WeakReference<>(this);
        // The Task listener runs on the main thread after the fetch and activation, and passes the
        // task on so the callback can check isSuccessful.
        config.fetchAndActivate()
                .addOnCompleteListener(newTask -> onRemoteConfigFetched(weakActivity, config,newTask));
    }
    private void showToast(String message) {
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
    }

}
