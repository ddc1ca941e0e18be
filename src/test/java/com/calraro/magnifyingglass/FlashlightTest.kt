/*
 * Checks FlashlightActivity against Robolectric's CameraManager. camera() registers an id that has
 * only FLASH_INFO_AVAILABLE set. The torch state is read back per camera id from the shadow. The
 * banner check expects loadBanner to have placed exactly one AdView in banner_vcard.
 */
package com.calraro.magnifyingglass

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.widget.LinearLayout
import android.widget.ToggleButton
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class FlashlightTest {
    private fun camera(manager: CameraManager, id: String, flash: Boolean) {
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Only the flash characteristic is set, which is the only one the activity reads.
        shadowOf(chars).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
        shadowOf(manager).addCamera(id, chars)
    }

    @Test
    fun toggleSwitchesTorchOfCameraWithFlashAndBannerIsAdded() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        camera(manager, "0", false) // a camera without flash comes first: the app must skip it
        camera(manager, "1", true)
        // The cameras are added before the activity is built. The activity searches the list on
        // each toggle, so the order here decides which id comes first.
        val activity = Robolectric.buildActivity(FlashlightActivity::class.java).setup().get()
        val toggle = activity.findViewById<ToggleButton>(R.id.torchToggleBtnAfapps)
        // performClick flips the checked state and fires the change listener: the first click
        // turns the torch on and the second turns it off.
        toggle.performClick()
        assertTrue(shadowOf(manager).getTorchMode("1"))
        toggle.performClick()
        assertFalse(shadowOf(manager).getTorchMode("1"))
        val banner = activity.findViewById<LinearLayout>(R.id.banner_vcard)
        assertEquals(1, banner.childCount)
        assertTrue(banner.getChildAt(0) is AdView)
    }
}
