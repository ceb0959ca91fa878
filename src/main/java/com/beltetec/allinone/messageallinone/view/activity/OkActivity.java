/*
 * Shows a screen that counts down and then closes itself, with a banner ad below. onCreate starts
 * a five-second timer that ticks each second, lowering timeOnScreen and showing it. When the time
 * runs out, the timer finishes the activity. loadBannerAds builds the banner and adds it to its
 * container, and the container's visibility follows whether the ad loads.
 */
package com.beltetec.allinone.messageallinone.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.beltetec.allinone.messageallinone.R;

public class OkActivity extends AppCompatActivity {

    private CountDownTimer countDownTimer;
    /**
     * Seconds shown on screen. The first tick lowers it to 4, and onFinish sets it back to 5.
     */
    private int timeOnScreen = 5;
    private TextView textView;
    private RelativeLayout rlBanner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ok);
        textView = findViewById(R.id.count_down);
        countDownTimer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                timeOnScreen = timeOnScreen - 1;
                textView.setText("App finish at: " + timeOnScreen);
            }

            public void onFinish() {
                timeOnScreen = 5;
                finish();
            }
        };

        countDownTimer.start();
        loadBannerAds();
    }

    private void loadBannerAds() {
        rlBanner = findViewById(R.id.nativefbads);
        AdView mAdView;
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.banner_id));
        // Full screen width and 60 dp high.
        AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 60);
        mAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Collapsing the container when no ad arrives keeps the layout from showing an
                // empty strip.
                rlBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                rlBanner.setVisibility(View.VISIBLE);
            }
        });
        // Nothing appears until the ad view is added to the container, whose visibility the
        // listener then switches.
        rlBanner.addView(mAdView);
    }
}
