// Part of the ad SDK stand-in (no such class in the SDK): answers every ad load with no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    /** Posts onAdFailedToLoad with the no-fill error to the main thread. */
    public static <AdT> void post(AdLoadCallback<AdT> callback) {
        LoadAdError error = new LoadAdError("No fill.");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }
}
