// Stand-in for the ad SDK's AdLoader: never delivers a native ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private AdLoader() {
    }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is dropped; the SDK keeps it to deliver loaded ads.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
