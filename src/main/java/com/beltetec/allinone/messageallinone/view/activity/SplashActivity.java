/*
 * Runs the launch screen: it animates a loading label, asks for the overlay and storage
 * permissions, and asks the presenter for the installed apps. getInstanceAppResult records
 * supported apps in the database and starts the calculation. getResult stops the animation and
 * stores the list, and five seconds later it either shows the interstitial loaded in onCreate or
 * opens MainActivity directly. Closing the interstitial also opens MainActivity. Refusing either
 * permission finishes the activity instead.
 */
package com.beltetec.allinone.messageallinone.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.beltetec.allinone.messageallinone.R;
import com.beltetec.allinone.messageallinone.data.db.DBHelper;
import com.beltetec.allinone.messageallinone.data.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.data.entity.InstallInfoList;
import com.beltetec.allinone.messageallinone.data.entity.PInfo;
import com.beltetec.allinone.messageallinone.data.entity.PInfoList;
import com.beltetec.allinone.messageallinone.presenter.AdmobNativeAdvancedUseCase;
import com.beltetec.allinone.messageallinone.presenter.CalculatePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashActivity extends AppCompatActivity
        implements CalculatePresenter.View {

    /**
     * A request code's custom Permission.
     */
    public static final int REQUEST_CODE = 101;
    private CalculatePresenter calculatePresenter;
    private TextView tvLoading;
    /**
     * Number of dots after the first one in the loading label. It stays between 0 and 5 and is
     * read and written only on the main thread, through the handler.
     */
    private int count = 0;
    private boolean startMain = false;
    private int startIn = 0;
    private Runnable runnable;
    /**
     * Background thread that drives the loading animation; getResult interrupts it to stop it.
     */
    private Thread thread;
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        calculatePresenter = new CalculatePresenter(this);
        calculatePresenter.setView(this);
        // The CalculatePresenter.View callbacks below handle what the presenter reports for this
        // lookup.
        calculatePresenter.getInstanceApp(this);
        AdmobNativeAdvancedUseCase.getInstance(this);
        // Loading starts here so the interstitial has the whole loading time, plus the five-second
        // delay in getResult, to become ready.
        showAdsFullHome();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkDrawOverlayPermission();
        }

        tvLoading = findViewById(R.id.splash_tv_loading);
        // The handler is created on the main thread, so the runnables posted to it may update the
        // label.
        final Handler handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                while (true) {
                    try {
                        // An interrupt that arrives outside the sleep still sets the thread's
                        // flag, so the next sleep throws and the loop ends.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // interrupted once loading is done: stop the animation
                        return;
                    }
                    handler.post(new Runnable() {
                        public void run() {
                            // Holds count + 1 dots. Because count wraps from 5 to 0, the text
                            // cycles from "Loading." up to "Loading......" and starts over.
                            String dots = ".";
                            for (int i = 0; i < count; i++) {
                                dots = dots + ".";
                            }
                            tvLoading.setText("Loading" + dots);
                            count = count + 1;
                            if (count > 5) count = 0;
                        }
                    });
                }
            }
        };
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * If drawing over other apps is not yet allowed, the user is sent to the system settings
     * screen and the answer comes back in onActivityResult. Otherwise the storage permission is
     * requested right away if it is missing.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void checkDrawOverlayPermission() {
        /** check if we already  have permission to draw over other apps */
        if (!Settings.canDrawOverlays(this)) {
            /** if not construct intent to request permission */
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), REQUEST_CODE);
            /** request permission via start activity for result */
        } else {
            if (!checkIfAlreadyhavePermission()) {
                requestForSpecificPermission();
            }
        }
    }

    /**
     * Check if already hava permission.
     *
     * @return true, if successful
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Request for specific permission.
     */
    private void requestForSpecificPermission() {
        // The answer arrives in onRequestPermissionsResult under the same REQUEST_CODE.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // Denying storage permission, or a cancelled request (empty results), closes the splash
        // screen.
        switch (requestCode) {
            case REQUEST_CODE:
                // A grant needs no action here, because the splash flow keeps running on its own.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permission, grantResults);
        }
    }

    private void startMain() {
        //Intent to next activity
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so pressing Back in
        // MainActivity does not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The permission is read again instead of relying on resultCode. If it is still
                // refused the activity finishes; if it is granted the flow moves on to the storage
                // check.
                if (!Settings.canDrawOverlays(this)) {
                    finish();
                } else {
                    if (!checkIfAlreadyhavePermission()) {
                        requestForSpecificPermission();
                    }
                }
            }
        }
    }

    @Override
    public void getResult(List<EntityInstallInfo> list) {
        // Stops the dot animation; the label keeps its last text.
        thread.interrupt();
        InstallInfoList.getInstance().setListInstall(list);

        // Example: if the interstitial is ready when the five seconds end, it is shown and
        // MainActivity opens from onAdClosed. If it is not ready, MainActivity opens at once and
        // the ad is skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    startMain();
                }
            }
        }, 5000);
    }

    @Override
    public void getInstanceAppResult(ArrayList<PInfo> listApp) {
        // Supported apps are written to the database before the calculation runs, and the full
        // list is then kept in the PInfoList singleton.
        addToDb(listApp);
        calculatePresenter.calculation(this, listApp);
        PInfoList.getInstance().setpInfos(listApp);
    }

    /**
     * Inserts each installed app whose package name appears in the default_support_app_list
     * resource, calling AddPackage only when CheckPackage returns false for that name. Apps not in
     * that list are ignored.
     */
    private void addToDb(ArrayList<PInfo> listApp) {
        List<String> defaultSupportApps = Arrays.asList(getResources().getStringArray(R.array.default_support_app_list));
        DBHelper dbHelper = new DBHelper(this);
        for (int i = 0; i < listApp.size(); i++) {
            for (int j = 0; j < defaultSupportApps.size(); j++) {
                if (defaultSupportApps.get(j).equals(listApp.get(i).getPname())) {
                    if (!dbHelper.CheckPackage(listApp.get(i).getPname())) {
                        dbHelper.AddPackage(new EntityInstallInfo("", "0", listApp.get(i).getPname()));
                    }
                }
            }
        }
    }

    private void showAdsFullHome() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        interstitialAd.setAdListener(new AdListener() {
            // Closing the ad leads on to MainActivity.
            public void onAdClosed() {
                startMain();
            }
        });
    }
}
