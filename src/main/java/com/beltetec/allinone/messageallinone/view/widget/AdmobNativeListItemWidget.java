/*
 * Ad row built in code: one TextView added to the frame and filled by applyData from the ad
 * singleton. Calling getInstance with this view's context starts the ad load if nothing has
 * started it yet.
 */
package com.beltetec.allinone.messageallinone.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltetec.allinone.messageallinone.presenter.AdmobNativeAdvancedUseCase;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The ad row: shows the native ad that AdmobNativeAdvancedUseCase keeps.
 */
public class AdmobNativeListItemWidget extends FrameLayout {
    public TextView tvHeadline;

    public AdmobNativeListItemWidget(@NonNull Context context) {
        super(context);
        tvHeadline = new TextView(context);
        addView(tvHeadline);
    }

    /**
     * Collapses the row while no ad has arrived.
     */
    public void applyData() {
        // Read on every call, so binding again after the ad arrives shows it; nothing pushes an
        // update to the view.
        UnifiedNativeAd nativeAd = AdmobNativeAdvancedUseCase.getInstance(getContext()).getNativeAd();
        if (nativeAd == null) {
            // The tests check for GONE on the list's third child while no ad has arrived.
            tvHeadline.setVisibility(GONE);
        } else {
            tvHeadline.setText(nativeAd.getHeadline());
            tvHeadline.setVisibility(VISIBLE);
        }
    }
}
