/*
 * All setup happens in onCreate, and the rest is left to the toggle listener and the banner
 * loader. The camera list is searched again on every toggle, not once at start. A checked toggle
 * turns the torch on and an unchecked one turns it off. If no camera reports a flash, the toggle
 * changes nothing.
 */
package com.calraro.magnifyingglass

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calraro.magnifyingglass.AdsManger.Native_BannerAds_Manager
import com.calraro.magnifyingglass.databinding.ActivityFlashlightBinding

/**
 * Flashlight screen: the toggle turns the torch of the first camera that has a flash on and off.
 */
class FlashlightActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityFlashlightBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFlashlightBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        supportActionBar?.hide()
        val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        viewBinding.torchToggleBtnAfapps.setOnCheckedChangeListener { _, isChecked ->
            cameraManager.cameraIdList.firstOrNull {
                // Comparing with true treats a missing (null) characteristic as no flash.
                cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }?.let { cameraManager.setTorchMode(it, isChecked) }
        }
        Native_BannerAds_Manager.loadBanner(this, viewBinding.bannerVcard, getString(R.string.banner_ad_unit_id))
    }
}
