// Stand-in for the ad SDK's AppOpenAd: every load answers no fill.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoFill;

public abstract class AppOpenAd {
    /**
     * Only the callback is used; the SDK requests ads with the rest.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            AppOpenAdLoadCallback callback) {
        NoFill.post(callback);
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
