/*
 * Lets the user turn the app's notification on or off with a switch. The choice is kept in the
 * "setting" preferences under "notification", which counts as on until a value has been stored.
 */
package com.beltetec.allinone.messageallinone.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.beltetec.allinone.messageallinone.R;

public class SettingActivity extends AppCompatActivity {

    private boolean isActive;
    private Switch aSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_layout);

        aSwitch = findViewById(R.id.notifi_switch);
        SharedPreferences sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);

        isActive = sharedPreferences.getBoolean("notification",true);
        if (isActive) {
            aSwitch.setChecked(true);
        } else {
            aSwitch.setChecked(false);
        }

        final SharedPreferences.Editor edit = sharedPreferences.edit();

        // The listener is attached only after the switch shows the stored state, so restoring that
        // state neither calls ShowNotification or HideNotification nor rewrites the preference.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MainActivity.ShowNotification();
                    edit.putBoolean("notification", true);
                    // commit saves synchronously, so the new value is stored before the handler
                    // returns.
                    edit.commit();
                } else {
                    MainActivity.HideNotification();
                    edit.putBoolean("notification", false);
                    edit.commit();
                }
            }
        });
    }
}
