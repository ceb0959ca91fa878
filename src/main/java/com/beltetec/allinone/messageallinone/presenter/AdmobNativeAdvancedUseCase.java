/*
 * Starts a single native-ad load in the private constructor, so the load happens only on the first
 * getInstance call. The loaded listener stores the ad. getNativeAd returns null until that
 * listener has run. AdmobNativeListItemWidget reads it each time it binds.
 */
package com.beltetec.allinone.messageallinone.presenter;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads one native ad when first asked for and keeps the ad that arrives, for the ad row.
 */
public class AdmobNativeAdvancedUseCase {
    private static AdmobNativeAdvancedUseCase instance;
    private UnifiedNativeAd nativeAd;

    private AdmobNativeAdvancedUseCase(Context context) {
        // The application context is used so the long-lived singleton does not keep the caller's
        // Activity.
        AdLoader adLoader = new AdLoader.Builder(context.getApplicationContext(), "ca-app-pub-0000000000000000/0000000000")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // Readers see null before this runs and this ad after it.
                        nativeAd = ad;
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static AdmobNativeAdvancedUseCase getInstance(Context context) {
        // The first caller's context starts the load; contexts passed later are ignored.
        if (instance == null) {
            instance = new AdmobNativeAdvancedUseCase(context);
        }
        return instance;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }
}
