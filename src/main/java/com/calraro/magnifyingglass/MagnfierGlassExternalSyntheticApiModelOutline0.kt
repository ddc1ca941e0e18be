/*
 * Static wrappers for platform calls: one builds a NotificationChannel, which needs API 26, and
 * one forwards runtime permission requests, which need API 23, through ImagetotextActivity.
 */
package com.calraro.magnifyingglass

import android.app.NotificationChannel

object MagnfierGlassExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun newNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun requestPermissions(activity: ImagetotextActivity, permissions: Array<String>, requestCode: Int) {
        activity.requestPermissions(permissions, requestCode)
    }
}
