/*
 * End-to-end Robolectric tests through the real activities, using Device. They cover the splash
 * storing known messengers and handing off after 5 s, its permission gates, row taps counting
 * opens or falling back to the store, ItemInstallAdapter.openApp, the notification setting, and
 * the exit countdown.
 */
package com.beltetec.allinone.messageallinone.view.activity;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.data.db.DBHelper;
import com.beltetec.allinone.messageallinone.data.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.data.entity.EntityItemAdInstall;
import com.beltetec.allinone.messageallinone.data.entity.InstallInfoList;
import com.beltetec.allinone.messageallinone.view.adapter.ItemInstallAdapter;
import com.beltetec.allinone.messageallinone.view.widget.AdmobNativeListItemWidget;
import com.beltetec.allinone.messageallinone.view.widget.ItemInstallWidget;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's jobs, each through the activities as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class MessageAllInOneTest {

    @After
    public void tearDown() {
        // Resets Glide's singleton so its state does not carry into the next test.
        Glide.tearDown();
    }

    @Test
    public void storesListedMessengersOnceAndOpensMainFiveSecondsLater() throws Exception {
        // Three launchable apps are installed, but only two are stored, so com.example.notes is
        // not a messenger the splash keeps.
        Device.install("com.whatsapp", "WhatsApp", true);
        Device.install("org.telegram.messenger", "Telegram", true);
        Device.install("com.example.notes", "Notes", true);
        Device.grantPermissions();
        SplashActivity splash = Device.startSplash();
        List<EntityInstallInfo> stored = new DBHelper(splash).getAllPackage();
        assertEquals(2, stored.size());
        // A newly stored messenger starts with an open count of "0".
        assertEquals("0", stored.get(0).getTimeOpen());
        List<EntityInstallInfo> list = InstallInfoList.getInstance().getListInstall();
        // Two installed messengers plus the ad placeholder at the end.
        assertEquals(3, list.size());
        assertTrue(list.get(2) instanceof EntityItemAdInstall);

        // At 4 s nothing has been started; one more second brings MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A second launch must not add rows: the count stays 2.
        Device.startSplash();
        assertEquals(2, new DBHelper(splash).getAllPackage().size());
    }

    @Test
    public void deniedOverlayOrStorageClosesTheSplash() throws Exception {
        SplashActivity denied = Device.startSplash();
        // With no grants, the overlay settings screen is requested first.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(denied).getNextStartedActivityForResult().intent.getAction());
        // Returning while the overlay is still not allowed finishes the splash.
        denied.onActivityResult(SplashActivity.REQUEST_CODE, 0, null);
        assertTrue(denied.isFinishing());

        SplashActivity granted = Device.startSplash();
        // Granting before the result moves the splash on to the storage request.
        ShadowSettings.setCanDrawOverlays(true);
        granted.onActivityResult(SplashActivity.REQUEST_CODE, 0, null);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(granted).getLastRequestedPermission().requestedPermissions);
        assertFalse(granted.isFinishing());
        // -1 is PERMISSION_DENIED, which finishes the splash.
        granted.onRequestPermissionsResult(SplashActivity.REQUEST_CODE, storage, new int[]{-1});
        assertTrue(granted.isFinishing());

        SplashActivity cancelled = Device.startSplash();
        // An empty result array, as from a cancelled request, also finishes the splash.
        cancelled.onRequestPermissionsResult(SplashActivity.REQUEST_CODE, storage, new int[0]);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void rowsOpenMessengersAndCountEachOpen() throws Exception {
        Device.install("com.whatsapp", "WhatsApp", true);
        // Telegram gets no launcher activity, so it has no launch intent.
        Device.install("org.telegram.messenger", "Telegram", false);
        Device.grantPermissions();
        MainActivity main = Device.startMain();
        RecyclerView list = main.findViewById(R.id.main_rv_install);
        List<ItemInstallWidget> rows = Device.rows(list);
        // Child 2 is the ad row, collapsed because no ad has arrived.
        assertEquals(View.GONE, ((AdmobNativeListItemWidget) list.getChildAt(2)).tvHeadline.getVisibility());
        // Row order follows database order, so w is WhatsApp's index and Telegram's is 1 - w. w
        // also indexes the stored rows.
        int w = rows.get(0).tvName.getText().equals("WhatsApp") ? 0 : 1;
        ItemInstallWidget whatsapp = rows.get(w);
        assertEquals("0", whatsapp.tvTimeOpen.getText().toString());

        // Each tap raises the count by one: 0 to 1, then 1 to 2.
        for (String count : new String[]{"1", "2"}) {
            whatsapp.layoutTotal.performClick();
            BeautyActivity beauty = Device.next(main, BeautyActivity.class);
            // The tap goes through BeautyActivity, which starts WhatsApp's launch intent and
            // finishes.
            assertEquals("com.whatsapp", shadowOf(beauty).getNextStartedActivity().getComponent().getPackageName());
            assertTrue(beauty.isFinishing());
            EntityInstallInfo stored = new DBHelper(main).getAllPackage().get(w);
            assertEquals(count, stored.getTimeOpen());
            // The row shows the date just stored alongside the new count.
            assertEquals(stored.getDateOpen(), whatsapp.tvLastOpen.getText().toString());
            assertEquals(count, whatsapp.tvTimeOpen.getText().toString());
        }

        rows.get(1 - w).layoutTotal.performClick();
        // Main to BeautyActivity to WebviewActivity, which loads the Play Store page for the
        // package.
        WebviewActivity web = Device.next(Device.next(main, BeautyActivity.class), WebviewActivity.class);
        assertEquals("https://play.google.com/store/apps/details?id=org.telegram.messenger",
                shadowOf((WebView) web.findViewById(R.id.web_act_webview)).getLastLoadedUrl());
    }

    @Test
    public void openAppStartsOnlyAnExistingLaunchIntent() {
        Device.install("com.whatsapp", "WhatsApp", true);
        Application app = RuntimeEnvironment.getApplication();
        // Null list and database: openApp must use neither.
        ItemInstallAdapter adapter = new ItemInstallAdapter(null, null);
        // An unknown package starts nothing.
        adapter.openApp(app, "com.example.missing");
        assertNull(shadowOf(app).getNextStartedActivity());
        adapter.openApp(app, "com.whatsapp");
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void notificationSettingIsSavedRestoredAndApplied() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        // One notification on a fresh start, because the preference defaults to true.
        assertEquals(1, notifications.getAllNotifications().size());
        // Its tap intent targets SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(notifications.getAllNotifications().get(0).contentIntent)
                .getSavedIntent().getComponent().getClassName());

        main.findViewById(R.id.main_btn_setting).performClick();
        SettingActivity setting = Device.next(main, SettingActivity.class);
        Switch aSwitch = setting.findViewById(R.id.notifi_switch);
        assertTrue(aSwitch.isChecked());
        // Unchecking cancels the notification at once.
        aSwitch.setChecked(false);
        assertEquals(0, notifications.getAllNotifications().size());

        // A new SettingActivity reads the stored false.
        aSwitch = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.notifi_switch);
        assertFalse(aSwitch.isChecked());
        aSwitch.setChecked(true);
        assertEquals(1, notifications.getAllNotifications().size());
        // Checking again saves true in the preference.
        assertTrue(main.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("notification", false));
    }

    @Test
    public void backOpensExitScreenThatCountsDownAndCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        OkActivity ok = Device.next(main, OkActivity.class);
        TextView countDown = ok.findViewById(R.id.count_down);
        // The countdown starts at 4 with the ad view hidden, shows 3 after 1 s, and the screen
        // finishes by 5 s.
        assertEquals("App finish at: 4", countDown.getText().toString());
        assertEquals(View.GONE, ok.findViewById(R.id.nativefbads).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("App finish at: 3", countDown.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(ok.isFinishing());
    }
}
