package com.calraro.magnifyingglass

import android.app.Application
import com.calraro.magnifyingglass.AdsManger.AppOpenManager

/**
 * Holds the app-open ad manager that the splash screen asks for an ad before the home screen.
 */
class MyApplicaton : Application() {

    override fun onCreate() {
        super.onCreate()
        openApp = AppOpenManager(this)
    }

    companion object {
        var openApp: AppOpenManager? = null
    }
}
