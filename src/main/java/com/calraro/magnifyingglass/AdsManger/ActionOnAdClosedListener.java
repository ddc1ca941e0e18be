/*
 * Callback that InterstitialAdsClass calls once its ad flow ends, whichever way it ends.
 */
package com.calraro.magnifyingglass.AdsManger;

public interface ActionOnAdClosedListener {
    public void ActionAfterAd();

}
