/*
 * Loads AdMob native and banner ads and places them in the app's views. loadNativeAd is the
 * general loader. loadNativeInto uses it to load one ad, inflates admob_banner_native, fills it
 * through inflateNativeAd and swaps it into a placeholder. loadBanner works on its own and adds a
 * standard-size banner to a given layout. No method keeps state between calls.
 */
package com.calraro.magnifyingglass.AdsManger;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.calraro.magnifyingglass.R;

public class Native_BannerAds_Manager {
    /**
     * Each ad that loads is delivered separately to onNativeAdLoadedListener. num_of_ads goes to
     * loadAds as the number requested, and ad_choice_placement becomes the AdChoices position in
     * the options.
     */
    public static void loadNativeAd(Context context, int num_of_ads,String ad_unit_id,int ad_choice_placement,@Nullable NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {


        AdLoader adLoader = new AdLoader.Builder(context, ad_unit_id)
                .forNativeAd(
                        onNativeAdLoadedListener
                )
                .withNativeAdOptions(
                        new NativeAdOptions.Builder()
                                .setAdChoicesPlacement(ad_choice_placement)
                                .build()
                ).build();
        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAds(adRequest, num_of_ads);
    }


    /**
     * Loads one native ad and shows it, inflated from admob_banner_native, in placeHolder; each
     * loaded ad replaces whatever the placeholder held before.
     */
    public static void loadNativeInto(Activity activity, FrameLayout placeHolder) {
        loadNativeAd(activity, 1, activity.getString(R.string.native_ad_unit_id), 0, nativeAd -> {
            // Inflated with no parent so it can be added to placeHolder below; the layout's root
            // must be a NativeAdView or the cast fails.
            NativeAdView view = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_banner_native, null);
            inflateNativeAd(nativeAd, view);
            placeHolder.removeAllViews();
            placeHolder.addView(view);
        });
    }


    public static void inflateNativeAd(NativeAd nad, NativeAdView adView)
    {
        // The layout must contain these four ids; a missing one gives null, and the calls below
        // then throw.
        TextView headline =  adView.findViewById(R.id.ad_headline);
        ImageView nativeAdIcon =  adView.findViewById(R.id.ad_app_icon);
        TextView nativeAdMessage = adView.findViewById(R.id.ad_body);
        TextView nativeAdCallToAction = adView.findViewById(R.id.ad_call_to_action);


        //Set assets with their respective views
        headline.setText(nad.getHeadline());

        if (nad.getBody() != null) {
            nativeAdMessage.setVisibility(View.VISIBLE);
            nativeAdMessage.setText(nad.getBody());
        } else {
            nativeAdMessage.setVisibility(View.GONE);
        }

        // VISIBLE is set again, here and for the body, because an adView reused for another ad may
        // have been hidden by an earlier one.
        if (nad.getIcon() == null) {
            nativeAdIcon.setVisibility(View.GONE);
        } else {
            nativeAdIcon.setVisibility(View.VISIBLE);
            nativeAdIcon.setImageDrawable(nad.getIcon().getDrawable());
        }

        if (nad.getCallToAction() == null) {
            nativeAdCallToAction.setVisibility(View.GONE);
        } else {
            nativeAdCallToAction.setVisibility(View.VISIBLE);
            nativeAdCallToAction.setText(nad.getCallToAction());
            // Registering the button as the call-to-action view lets the NativeAdView treat taps
            // on it as ad clicks; this is done before setNativeAd below.
            adView.setCallToActionView(nativeAdCallToAction);
        }

        //Finally put all these changes into the adview
        adView.setNativeAd(nad);
        // The whole ad view is made visible only after the ad is attached to it.
        adView.setVisibility(View.VISIBLE);

    }


    /**
     * Each call creates and loads a fresh AdView and appends it to adBody, so two calls on one
     * layout add two banners. The view is added right away, before the ad has loaded.
     */
    public static void loadBanner(Activity activity, LinearLayout adBody,String unitID){
        AdView adv = new AdView(activity);
        adv.setAdUnitId(unitID);
        adv.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adv.loadAd(adRequest);
        adBody.addView(adv);
    }




}
