/*
 * Shows InstallInfoList's list in a RecyclerView through ItemInstallAdapter, with a DBHelper. The
 * settings button opens SettingActivity. An ongoing notification is posted when the "notification"
 * preference in "setting" is true or absent. ShowNotification and HideNotification are static and
 * use the application context saved in onCreate. A MainActivity must therefore have been created
 * in the process before either is called.
 */
package com.beltetec.allinone.messageallinone.view.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.data.db.DBHelper;
import com.beltetec.allinone.messageallinone.data.entity.InstallInfoList;
import com.beltetec.allinone.messageallinone.view.adapter.ItemInstallAdapter;

/**
 * Lists the installed messengers that the splash screen found, and posts the app's notification.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The same id names the channel and the builder's channel, which must match on Android O and
     * later.
     */
    private static final String CHANNEL_ID = "message_all_in_one";
    /**
     * One fixed id lets ShowNotification replace the notification and HideNotification cancel it.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Null until onCreate runs; the static methods would then throw a NullPointerException.
     */
    private static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = getApplicationContext();
        RecyclerView recyclerView = findViewById(R.id.main_rv_install);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Takes the singleton's list as it is now, so the splash must have filled it beforehand.
        // Started directly, the screen shows whatever the singleton holds.
        recyclerView.setAdapter(new ItemInstallAdapter(InstallInfoList.getInstance().getListInstall(), new DBHelper(this)));
        findViewById(R.id.main_btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
        // The default is true, so a first start posts the notification; the tests expect one right
        // away.
        if (getSharedPreferences("setting", MODE_PRIVATE).getBoolean("notification", true)) {
            ShowNotification();
        }
    }

    @Override
    public void onBackPressed() {
        // finish after the start keeps back from returning to this screen.
        startActivity(new Intent(this, OkActivity.class));
        finish();
    }

    /**
     * Posts one ongoing notification whose tap opens the app at SplashActivity.
     */
    public static void ShowNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id only updates it, so repeated calls are
            // harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // A tap starts SplashActivity, which rebuilds the list before main opens again.
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), 0);
        // setOngoing keeps the user from swiping it away; HideNotification removes it.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setOngoing(true)
                .setContentIntent(intent)
                .build());
    }

    /**
     * Cancels by the same id; this does nothing if the notification is not shown.
     */
    public static void HideNotification() {
        ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
