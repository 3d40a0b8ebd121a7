// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAd (ads are a service
// that is not rebuilt): only its Image type, which NativeAdAdapter reads an icon from.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Holder of the image type of native ads. */
public abstract class NativeAd {

    /** An image asset of an ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
