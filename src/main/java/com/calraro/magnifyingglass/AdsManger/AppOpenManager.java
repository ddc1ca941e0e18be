/*
 * Loads one app-open ad and shows it over whichever activity is in front. The constructor
 * registers the manager for lifecycle callbacks, so onActivityResumed keeps currentActivity at the
 * most recently resumed activity and onActivityDestroyed clears it. fetchAd stores a loaded ad in
 * appOpenAd. showAdIfAvailable needs both that ad and a current activity, and runs the listener at
 * once when either is missing. showAdIfAvailable can only find an ad after a fetchAd has loaded
 * one and before a dismissal or failed show has dropped it.
 */
package com.calraro.magnifyingglass.AdsManger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calraro.magnifyingglass.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app-open ad of R.string.appOpenAd. fetchAd loads one and showAdIfAvailable shows it over the
 * activity in front; each runs the listener once its step has ended, whether an ad showed or not.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    static String logTag = "Ads_";
    /**
     * This is the Context for AppOpenAd.load and the source of the ad unit id string.
     */
    private final Application myApplication;
    /**
     * Null until a load succeeds, and null again after a failed load, a dismissal or a failed
     * show; showAdIfAvailable checks it before showing.
     */
    private AppOpenAd appOpenAd;
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        myApplication = application;
        // currentActivity is filled only by resumes after this registration, so an activity
        // already resumed before construction leaves it null until its next resume.
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Each call starts a new load, and a success overwrites any ad still held.
     */
    public void fetchAd(ActionOnAdClosedListener actionOnAdClosedListener) {
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(myApplication, myApplication.getString(R.string.appOpenAd), adRequest,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        // The listener also runs on success, so the caller goes on either way
                        // while the ad waits in appOpenAd for showAdIfAvailable.
                        actionOnAdClosedListener.ActionAfterAd();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(logTag, "App open ad failed to load." + loadAdError.getMessage());
                        appOpenAd = null;
                        actionOnAdClosedListener.ActionAfterAd();
                    }
                });
    }

    public void showAdIfAvailable(ActionOnAdClosedListener actionOnAdClosedListener) {
        // A failed fetch leaves appOpenAd null, so the listener runs here synchronously instead of
        // from an ad callback.
        if (appOpenAd == null || currentActivity == null) {
            actionOnAdClosedListener.ActionAfterAd();
            return;
        }
        // Both outcomes drop the ad, so the next fetch loads a new one.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                actionOnAdClosedListener.ActionAfterAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                actionOnAdClosedListener.ActionAfterAd();
            }
        });
        // The callback is set before show so that a dismissal or a show failure reaches the
        // listener; on this path the listener runs from the callback, not from this method.
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The identity check keeps the destruction of some other activity from clearing the one
        // still in front.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
