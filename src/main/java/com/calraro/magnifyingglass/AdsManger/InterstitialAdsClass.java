/*
 * Shows one full-screen interstitial and then hands control back through ActionOnAdClosedListener.
 * request_interstitial stores the caller's context, activity, ad unit and listener in static
 * fields that every later step reads. When AdTimerClass.isEligibleForAd() is true it loads an ad
 * behind a wait dialog; otherwise it calls the listener at once. A 5000 ms timer on a main-looper
 * handler races the load, and the flags isAdDecided, timerCalled and stopInterstitial decide which
 * side closes the dialog and moves on. performAction is the one place in this class where the
 * listener runs.
 */
package com.calraro.magnifyingglass.AdsManger;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdsClass {
    static String logTag = "Ads_";
    /**
     * Kept between calls: set by a successful load and cleared once shown or failed to show. A
     * load that finishes after the timeout is therefore shown on the next request instead.
     */
    static InterstitialAd mInterstitialAd;
    static Context mContext;
    static Activity mActivity;
    static String mInterstitialID;
    /**
     * True once the current load has succeeded or failed; the 5000 ms timer gives up only while it
     * is still false.
     */
    static boolean isAdDecided;
    static ActionOnAdClosedListener mActionOnAdClosedListener;
    public static AlertDialog alertDialog;
    public static ProgressDialog progressDialog;


    /**
     * Raised when the wait dialog or the ad appears, and lowered when either goes away or the
     * listener runs.
     */
    static Boolean isInterstitialShowing=false;
    /**
     * Set by the timeout so show_interstitial skips the ad and goes straight to the listener;
     * cleared before each load or cached show.
     */
    static boolean stopInterstitial=false;
    /**
     * Set by the timeout so that a late load callback only caches or clears the ad, without
     * closing the dialog or calling the listener a second time.
     */
    static boolean timerCalled=false;
    static int DELAY_TIME;
    /**
     * Static so request_interstitial can remove a timer posted by an earlier request before a new
     * one starts.
     */
    static final Handler handlerTimer = new Handler(Looper.getMainLooper());

    public static void request_interstitial(Context context, Activity activity, String interstitialID, ActionOnAdClosedListener actionOnAdClosedListener){
        mContext =context;
        mActivity =activity;
        mInterstitialID=interstitialID;
        mActionOnAdClosedListener =actionOnAdClosedListener;
        // Reset, and drop an earlier request's pending timer, so the 5000 ms timer of this request
        // judges only this load.
        isAdDecided=false;
        handlerTimer.removeCallbacksAndMessages(null);

        // When not eligible, no dialog is shown and the listener runs synchronously, before this
        // method returns.
        if(AdTimerClass.isEligibleForAd()){
            load_interstitial();
        }
        else
        {
            performAction();
        }


    }


    public static void load_interstitial() {
        // Only a missing ad is fetched; a cached ad skips the network and the timeout.
        if (mInterstitialAd == null) {
            showAdDialog();
            // Both flags are reset so this load's timer and callbacks start from a clean state.
            stopInterstitial=false;
            timerCalled=false;


            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(mContext, mInterstitialID, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {


                            mInterstitialAd=interstitialAd;
                            isAdDecided=true;
                            Log.d(logTag, "Insterstitial Loaded.");
                            // Example: a load that takes 7 s finds timerCalled already true,
                            // because the timer fired at 5 s and ran the listener. The ad is then
                            // only cached here and is shown by the next request.
                            if(!timerCalled) {
                                closeAdDialog();
                                show_interstitial();
                            }



                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d(logTag, "Interstitial Failed to Load." + loadAdError.getMessage());

                            mInterstitialAd = null;
                            isAdDecided=true;
                            if(!timerCalled) {
                                closeAdDialog();
                                performAction();
                            }

                        }
                    });
            //Start Timer
            timerAdDecided();
        }
        else {
            Log.d(logTag, "Ad was already loaded.: " );

            // An earlier timeout may have left stopInterstitial true, which would make
            // show_interstitial skip this ready ad.
            stopInterstitial=false;
            // The dialog stays up for a fixed 2000 ms before the cached ad is shown.
            showAdDialog();
            Handler handlerLoading = new Handler();
            handlerLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeAdDialog();
                    show_interstitial();
                }
            }, 2000);


        }

    }
    static void timerAdDecided() {
        handlerTimer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Still undecided after 5000 ms: the flags make show_interstitial fall through to
                // the listener and keep the load callbacks silent when they arrive later.
                if (isAdDecided == false) {
                    stopInterstitial=true;
                    timerCalled=true;
                    Log.d(logTag, "Handler Cancel.");
                    AdTimerClass.cancelTimer();
                    closeAdDialog();
                    show_interstitial();
                }
            }
        }, 5000);
    }


    /**
     * Builds a new non-cancelable ProgressDialog on mContext on each call, so it stays until
     * closeAdDialog dismisses it; an IllegalArgumentException is logged, not thrown.
     */
    static void showAdDialog() {
        try {

            isInterstitialShowing=true;
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setTitle("Please Wait.");
            progressDialog.setMessage("Full Screen Ad is expected to Show.");
            progressDialog.setCancelable(false);
            progressDialog.create();
            progressDialog.show();

        } catch (IllegalArgumentException e) {
            Log.e("TAG", e.getMessage());
        }

    }

    static void closeAdDialog() {
        try {

            isInterstitialShowing=false;
            // At most one dialog is dismissed per call; alertDialog is dismissed only when no
            // progress dialog is showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog=null;
            } else if(alertDialog != null && alertDialog.isShowing()){
                alertDialog.dismiss();
                alertDialog=null;
            }
        } catch (IllegalArgumentException e) {
            Log.e("TAG", e.getMessage());
        }



    }



    static void show_interstitial()
    {
        // A null ad (failed or never loaded) and a timeout both lead straight to the listener.
        if(mInterstitialAd != null && !stopInterstitial)
        {
            isInterstitialShowing=true;
            mInterstitialAd.show(mActivity);
            // Either ending clears the cached ad, since an interstitial object is shown only once,
            // and then hands control to the listener.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Log.d(logTag, "Insterstitial Failed to Show.");

                    mInterstitialAd = null;
                    isInterstitialShowing=false;
                    performAction();

                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Log.d(logTag, "Insterstitial Shown.");

                    mInterstitialAd = null;
                    isInterstitialShowing=false;
                    performAction();

                }
            });
        }
        else
        {
            performAction();
        }
    }

    /**
     * Runs the listener from the latest request_interstitial call, so a request must have set it
     * first.
     */
    static  void performAction(){
        isInterstitialShowing=false;
        mActionOnAdClosedListener.ActionAfterAd();
    }
}
