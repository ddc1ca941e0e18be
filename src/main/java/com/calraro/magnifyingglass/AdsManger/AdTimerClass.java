package com.calraro.magnifyingglass.AdsManger;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps a gap between interstitials: a request is eligible while no gap timer runs, and an
 * eligible request starts the gap.
 */
public class AdTimerClass {
    static final long AD_GAP_MILLIS = 30000;
    static boolean isTimerRunning = false;
    static final Handler handlerGap = new Handler(Looper.getMainLooper());
    static final Runnable endGap = new Runnable() {
        @Override
        public void run() {
            isTimerRunning = false;
        }
    };

    public static boolean isEligibleForAd() {
        if (isTimerRunning) {
            return false;
        }
        isTimerRunning = true;
        handlerGap.postDelayed(endGap, AD_GAP_MILLIS);
        return true;
    }

    /**
     * Ends the gap at once, so that the next request is eligible again.
     */
    public static void cancelTimer() {
        handlerGap.removeCallbacks(endGap);
        isTimerRunning = false;
    }
}
