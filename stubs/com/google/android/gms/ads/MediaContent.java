// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MediaContent (ads are a service that
// is not rebuilt): the type of an ad's video or main image.
package com.google.android.gms.ads;

/** An ad's main media; the SDK alone draws it, so no member is called here. */
public interface MediaContent {
}
