// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.UnifiedNativeAdView (ads are
// a service that is not rebuilt), with the setters that NativeAdAdapter calls.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame around a native ad's views. The SDK registers the asset views and the ad for its
 * click and impression tracking, which is not rebuilt, so here the setters take them and do
 * nothing more: the views show what the adapter put in them.
 */
public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setPriceView(View view) {
    }

    public void setStoreView(View view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setStarRatingView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
