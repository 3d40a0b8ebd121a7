/*
 * Shows one native ad as a single-item section of a sectioned list that also gives fast-scroll
 * labels. createViewHolder inflates the ad layout through NativeAdViewHolder.create. The holder's
 * constructor finds each asset view once and registers it with the UnifiedNativeAdView. bind then
 * fills those views from the ad and hands the ad to the ad view last.
 */
package com.dv.apps.purpleplayer.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calletec.SectionAdapter;
import com.calletec.SectionViewHolder;
import com.dv.apps.purpleplayerelite.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public class NativeAdAdapter extends SectionAdapter.SingleItemSection<UnifiedNativeAd> implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * The given ad becomes the section's single item.
     */
    public NativeAdAdapter(UnifiedNativeAd item) {
        super(item);
    }

    @Override
    public SectionViewHolder<UnifiedNativeAd> createViewHolder(SectionAdapter sectionAdapter, ViewGroup viewGroup) {
        return NativeAdViewHolder.create(viewGroup);
    }

    /**
     * Every position in this section gets the same fast-scroll label, since the section holds one
     * ad.
     */
    @NonNull
    @Override
    public String getSectionName(int index) {
        return "Ad";
    }

    /**
     * Holds the asset views of one inflated ad layout; the fields are filled once in the
     * constructor and reused on every bind.
     */
    private static class NativeAdViewHolder extends SectionViewHolder<UnifiedNativeAd> {
        // Views
        UnifiedNativeAdView adView;
        TextView headlineView;
        TextView bodyView;
        TextView priceView;
        TextView storeView;
        TextView advertiserView;
        RatingBar starRatingView;
        Button callToActionView;
        ImageView iconView;
        MediaView mediaView;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            // The asset views are looked up under adView, and each set*View call tells the ad view
            // which child shows which asset.
            adView = itemView.findViewById(R.id.ad_view);

            headlineView = adView.findViewById(R.id.ad_headline);
            adView.setHeadlineView(headlineView);

            bodyView = adView.findViewById(R.id.ad_body);
            adView.setBodyView(bodyView);

            priceView = adView.findViewById(R.id.ad_price);
            adView.setPriceView(priceView);

            storeView = adView.findViewById(R.id.ad_store);
            adView.setStoreView(storeView);

            advertiserView = adView.findViewById(R.id.ad_advertiser);
            adView.setAdvertiserView(advertiserView);

            starRatingView = adView.findViewById(R.id.ad_stars);
            adView.setStarRatingView(starRatingView);

            callToActionView = adView.findViewById(R.id.ad_call_to_action);
            adView.setCallToActionView(callToActionView);

            iconView = adView.findViewById(R.id.ad_icon);
            adView.setIconView(iconView);

            mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
        }

        public static NativeAdViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad_unified, parent, false);
            return new NativeAdViewHolder(view);
        }

        @Override
        public void bind(UnifiedNativeAd data, int sectionPosition) {
            // Headline, body, call to action and media are set without null checks; the remaining
            // assets may be absent and are handled below.
            headlineView.setText(data.getHeadline());
            bodyView.setText(data.getBody());
            callToActionView.setText(data.getCallToAction());
            mediaView.setMediaContent(data.getMediaContent());

            // These assets aren't guaranteed to be in every UnifiedNativeAd, so hide them if they are null.
            if (data.getIcon() == null) {
                // INVISIBLE rather than GONE keeps the view's space, so a missing icon doesn't
                // shift the rest of the layout.
                iconView.setVisibility(View.INVISIBLE);
            } else {
                iconView.setImageDrawable(data.getIcon().getDrawable());
                iconView.setVisibility(View.VISIBLE);
            }
            if (data.getPrice() == null) {
                priceView.setVisibility(View.INVISIBLE);
            } else {
                priceView.setVisibility(View.VISIBLE);
                priceView.setText(data.getPrice());
            }
            if (data.getStore() == null) {
                storeView.setVisibility(View.INVISIBLE);
            } else {
                storeView.setVisibility(View.VISIBLE);
                storeView.setText(data.getStore());
            }
            if (data.getStarRating() == null) {
                starRatingView.setVisibility(View.INVISIBLE);
            } else {
                // getStarRating returns a Double, converted here to the float that RatingBar
                // takes.
                starRatingView.setRating(data.getStarRating().floatValue());
                starRatingView.setVisibility(View.VISIBLE);
            }
            if (data.getAdvertiser() == null) {
                advertiserView.setVisibility(View.INVISIBLE);
            } else {
                advertiserView.setText(data.getAdvertiser());
                advertiserView.setVisibility(View.VISIBLE);
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(data);
        }
    }
}
