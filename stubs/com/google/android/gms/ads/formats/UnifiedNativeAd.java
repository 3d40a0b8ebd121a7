// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.UnifiedNativeAd (ads are a
// service that is not rebuilt), with the getters that NativeAdAdapter calls.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;

/**
 * A loaded native ad. As the SDK's ad loader is not here, this one has no assets: every getter
 * gives null, and whoever needs a filled ad overrides the getters of the assets it has.
 */
public class UnifiedNativeAd {

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }
}
