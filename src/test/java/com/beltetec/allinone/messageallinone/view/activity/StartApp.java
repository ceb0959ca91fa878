/*
 * Installs three messengers and one other app, grants permissions, and walks from splash to main
 * with Device. It prints the screen title and each messenger row's name, last-open date and open
 * count instead of asserting anything.
 */
package com.beltetec.allinone.messageallinone.view.activity;

import android.support.v7.widget.RecyclerView;

import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.view.widget.ItemInstallWidget;
import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on the Robolectric device as a user would and prints the main screen's rows:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Device.install("com.whatsapp", "WhatsApp", true);
        Device.install("org.telegram.messenger", "Telegram", true);
        Device.install("com.viber.voip", "Viber", true);
        // Notes is installed so that the output shows it is left out of the rows.
        Device.install("com.example.notes", "Notes", true);
        Device.grantPermissions();
        MainActivity main = Device.startMain();
        System.out.println("== " + main.getTitle());
        for (ItemInstallWidget row : Device.rows((RecyclerView) main.findViewById(R.id.main_rv_install))) {
            System.out.println(row.tvName.getText() + " | last open: " + row.tvLastOpen.getText()
                    + " | opened: " + row.tvTimeOpen.getText());
        }
        // This class has no @After, so Glide is torn down here.
        Glide.tearDown();
    }
}
