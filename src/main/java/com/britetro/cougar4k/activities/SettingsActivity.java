/*
 * When the screen opens, reads the saved choice to check one radio button. It writes a new value
 * the moment the checked button changes.
 */
package com.britetro.cougar4k.activities;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.britetro.cougar4k.R;

import helper.UserPrefs;

/** The live-player choice, saved as the int live_player: 0 VLC, 1 built-in, 2 external (each button's tag). */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        RadioGroup livePlayer = findViewById(R.id.rg_live_player);
        int saved = UserPrefs.preferences.getInt("live_player", 1);
        // Any other saved value falls to the button tagged "2"; for example, a saved 7 checks the
        // external button.
        livePlayer.<RadioButton>findViewWithTag(String.valueOf(saved == 0 || saved == 1 ? saved : 2)).setChecked(true);
        // The tag must parse as an int. commit writes the value synchronously before it returns.
        livePlayer.setOnCheckedChangeListener((group, checkedId) -> UserPrefs.editor
                .putInt("live_player", Integer.parseInt((String) group.findViewById(checkedId).getTag())).commit());
    }
}
