// Stand-in for the ad SDK's AdSize: only the BANNER size, which the empty AdView ignores.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
