/*
 * Test helpers over Robolectric's shadow device. install registers packages, optionally with a
 * MAIN/LAUNCHER activity so getLaunchIntentForPackage finds them. grantPermissions grants what the
 * splash asks for. startSplash, startMain and next walk the activity chain, while idle and rows
 * pump the main looper. Call install and grantPermissions before startSplash, because the splash
 * reads them while it starts.
 */
package com.beltetec.allinone.messageallinone.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.beltetec.allinone.messageallinone.data.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.data.entity.InstallInfoList;
import com.beltetec.allinone.messageallinone.view.widget.ItemInstallWidget;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The device's part for StartApp and the tests: installed apps, a user's grants, waiting. */
final class Device {

    /**
     * Passing launcher as false models an app with no launch intent, whose row falls back to the
     * store page.
     */
    static void install(String packageName, String label, boolean launcher) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is what loadLabel returns, which becomes the row's name.
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        if (launcher) {
            ComponentName main = new ComponentName(packageName, "Main");
            // The activity must exist before an intent filter can be attached to it.
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    static void grantPermissions() {
        // Both grants are needed; a missing overlay or storage grant makes the splash finish.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the app from its launcher intent and waits until the splash has built its list. */
    static SplashActivity startSplash() throws InterruptedException {
        // Without this reset, a list left by an earlier startSplash would end the wait below at
        // once.
        InstallInfoList.getInstance().setListInstall(new ArrayList<EntityInstallInfo>());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Waits up to 300 rounds of 10 ms plus an idle, about 3 s, and stops early once the list
        // is non-empty. Without grants the list stays empty and the full wait runs.
        for (int i = 0; i < 300 && InstallInfoList.getInstance().getListInstall().isEmpty(); i++) {
            idle();
        }
        return splash;
    }

    /** Goes on from the splash to the screen that it opens 5 s after its list is built. */
    static MainActivity startMain() throws InterruptedException {
        SplashActivity splash = startSplash();
        // Advances 5 s of looper time, when the splash starts MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(splash, MainActivity.class);
    }

    /** Runs the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each call takes the next started
        // activity.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static void idle() throws InterruptedException {
        // The real sleep lets background threads such as getInstanceApp's worker progress; idle
        // then runs what they posted to the main thread.
        Thread.sleep(10);
        shadowOf(getMainLooper()).idle();
    }

    /** The messenger rows, once Glide has had time to load their icons. */
    static List<ItemInstallWidget> rows(RecyclerView list) throws InterruptedException {
        List<ItemInstallWidget> rows = new ArrayList<>();
        // A fixed 20 rounds, about 200 ms, before reading the children.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            // Skips the ad row and any other view type.
            if (list.getChildAt(i) instanceof ItemInstallWidget) {
                rows.add((ItemInstallWidget) list.getChildAt(i));
            }
        }
        return rows;
    }
}
