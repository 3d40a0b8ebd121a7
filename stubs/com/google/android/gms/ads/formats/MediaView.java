// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.MediaView (ads are a service
// that is not rebuilt), with the setter that NativeAdAdapter calls.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

/** The slot of an ad's video or main image. Only the SDK draws media, so it stays empty here. */
public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
    }
}
