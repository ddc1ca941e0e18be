/*
 * Runs a full-screen splash that waits for an app-open ad, shows it if one is available, then
 * starts MainActivity and closes itself. A 4-second fallback on the main-thread handler races the
 * ad fetch callback. A local flag and removeCallbacks let only the first of them reach the show
 * step.
 */
package com.calraro.magnifyingglass

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.calraro.magnifyingglass.databinding.ActivityMagnifierSplashBinding

class MagnifierSplash : AppCompatActivity() {

    private lateinit var viewBinding:ActivityMagnifierSplashBinding

    /**
     * Bound to the main looper, so the fallback runnable runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding= ActivityMagnifierSplashBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        intlizeview()
    }

    private fun intlizeview() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        supportActionBar?.hide()
        // Read and written only on the UI thread, by both the runnable and the fetch callback.
        var fallbackRan = false
        val runnable = Runnable {
            fallbackRan = true
            showstartmathodwith_appopen()
        }
        // If the ad has not loaded within 4000 ms, the splash moves on without waiting further.
        handler.postDelayed(runnable,4000)
        MyApplicaton.openApp?.fetchAd {
            runOnUiThread {
                // Cancelling the fallback, or ignoring a report that comes after it ran, keeps the
                // show step from running twice.
                if (fallbackRan) return@runOnUiThread
                handler.removeCallbacks(runnable)
                showstartmathodwith_appopen()
            }
        }
    }

    fun showstartmathodwith_appopen(){
        // The next screen opens from this callback, switched to the UI thread, or at once when
        // there is no app-open ad manager.
        MyApplicaton.openApp?.showAdIfAvailable  {
            runOnUiThread {
                movetonext()
            }
        } ?: movetonext()

    }


    private fun movetonext() {
        startActivity(Intent(applicationContext,MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }



    /**
     * If no app handles ACTION_VIEW for the URL, the exception is caught and nothing happens.
     */
    private fun readPrivacy(){
        val string = "https://sites.google.com/"
        val uri: Uri = Uri.parse(string)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {

        }
    }
}
