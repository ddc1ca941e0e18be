/*
 * Checks the interstitial flow against AdTimerClass's gap under Robolectric, counting in nextSteps
 * how often the next-step lambda runs. Each request builds a fresh activity and asks for the unit
 * "unit". The tests expect no fill, so idling the main looper delivers that outcome.
 */
package com.calraro.magnifyingglass.AdsManger

import android.app.Activity
import android.app.ProgressDialog
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private var nextSteps = 0

    /**
     * The gap state is static, so cancelling before and after each test keeps one test's 30 s gap
     * from making the next test's first request ineligible.
     */
    @Before @After fun noGap() = AdTimerClass.cancelTimer()

    private fun request() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        InterstitialAdsClass.request_interstitial(activity, activity, "unit") { nextSteps++ }
    }

    @Test
    fun interstitialWaitsInDialogThenRunsNextStepAfterNoFill() {
        request()
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(dialog.isShowing)
        assertEquals(0, nextSteps)
        looper.idle()
        assertFalse(dialog.isShowing)
        assertEquals(1, nextSteps)
    }

    @Test
    fun ineligibleRequestRunsNextStepAtOnceWithoutDialog() {
        // Claiming the gap directly makes the request that follows ineligible.
        assertTrue(AdTimerClass.isEligibleForAd())
        request()
        assertEquals(1, nextSteps)
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** The first request's 5 s timer must not run the second request's next step again. */
    @Test
    fun secondRequestWithinFiveSecondsRunsItsNextStepOnce() {
        request()
        // Idling delivers the first request's no-fill (count 1). The gap it started is still
        // running, so the second request returns at once (count 2).
        looper.idle()
        request()
        assertEquals(2, nextSteps)
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(2, nextSteps)
    }

    @Test
    fun gapBlocksRequestsUntilCancelledOrElapsed() {
        assertTrue(AdTimerClass.isEligibleForAd())
        assertFalse(AdTimerClass.isEligibleForAd())
        AdTimerClass.cancelTimer()
        assertTrue(AdTimerClass.isEligibleForAd())
        // One millisecond short of AD_GAP_MILLIS the posted endGap has not run yet; the next
        // millisecond runs it and reopens eligibility.
        looper.idleFor(Duration.ofMillis(AdTimerClass.AD_GAP_MILLIS - 1))
        assertFalse(AdTimerClass.isEligibleForAd())
        looper.idleFor(Duration.ofMillis(1))
        assertTrue(AdTimerClass.isEligibleForAd())
    }
}
