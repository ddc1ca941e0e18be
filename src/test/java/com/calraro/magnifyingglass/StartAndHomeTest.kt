/*
 * Robolectric tests of the app's start: each builds a real activity with setup() and reads the
 * intents it started through its shadow, idling the main looper first where posted work must run.
 * The splash tests depend on the shared MyApplicaton.openApp, which the fallback test overwrites
 * before each build.
 */
package com.calraro.magnifyingglass

import android.os.Handler
import android.os.Looper
import android.view.View
import com.calraro.magnifyingglass.AdsManger.ActionOnAdClosedListener
import com.calraro.magnifyingglass.AdsManger.AppOpenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartAndHomeTest {
    @Test
    fun splashOpensHomeOnceTheAppOpenAdFlowEnds() {
        val splash = Robolectric.buildActivity(MagnifierSplash::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /** The 4 s fallback opens home, once, with no ad manager and when the fetch reports after it. */
    @Test
    fun splashFallbackOpensHomeOnce() {
        // An ad manager whose fetch reports only after 5 s, later than the 4 s fallback, so a
        // second start of home would show up.
        val lateFetch = object : AppOpenManager(RuntimeEnvironment.getApplication()) {
            override fun fetchAd(listener: ActionOnAdClosedListener) {
                Handler(Looper.getMainLooper()).postDelayed({ listener.ActionAfterAd() }, 5000)
            }
        }
        for (manager in listOf(null, lateFetch)) {
            MyApplicaton.openApp = manager
            val splash = Robolectric.buildActivity(MagnifierSplash::class.java).setup().get()
            // Five seconds reaches both the 4 s fallback and lateFetch's 5 s callback.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
            // nextStartedActivity removes the intent it returns, so null here means home was
            // started only once.
            assertNull(shadowOf(splash).nextStartedActivity)
        }
    }

    @Test
    fun eachCardOpensItsScreen() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        mapOf(
            R.id.card_magnifier to MagnfierGlass::class.java,
            R.id.card_ocr to ImagetotextActivity::class.java,
            R.id.card_flash to FlashlightActivity::class.java,
        ).forEach { (card, screen) ->
            home.findViewById<View>(card).performClick()
            // Each click's intent is popped by nextStartedActivity, so every card is checked
            // against its own start alone.
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }
}
