package com.calraro.magnifyingglass

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    @Test
    fun eachCardOpensItsScreen() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        mapOf(
            R.id.card_magnifier to MagnfierGlass::class.java,
            R.id.card_ocr to ImagetotextActivity::class.java,
            R.id.card_flash to FlashlightActivity::class.java,
        ).forEach { (card, screen) ->
            home.findViewById<View>(card).performClick()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }
}
