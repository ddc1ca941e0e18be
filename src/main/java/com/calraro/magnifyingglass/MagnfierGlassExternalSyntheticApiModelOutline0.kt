package com.calraro.magnifyingglass

import android.app.NotificationChannel

object MagnfierGlassExternalSyntheticApiModelOutline0 {
    /**
     * Calls the NotificationChannel constructor, available only from API 26 onward.
     */
    @JvmStatic
    fun m(s: String, sequence: CharSequence, i: Int): NotificationChannel {
        return NotificationChannel(s, sequence, i)
    }

    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun m(activity: ImagetotextActivity, ss: Array<String>, i: Int) {
        activity.requestPermissions(ss, i)
    }
}
