/*
 * Builds the home screen from its view binding and wires the three cards to explicit intents for
 * MagnfierGlass, ImagetotextActivity and FlashlightActivity. Nothing here finishes the home
 * screen, so it stays under each tool on the back stack.
 */
package com.calraro.magnifyingglass

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calraro.magnifyingglass.AdsManger.Native_BannerAds_Manager
import com.calraro.magnifyingglass.databinding.ActivityMainBinding

/**
 * Home screen: each card opens its tool, and a native ad fills nativeAdPlaceHolder.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        supportActionBar?.hide()
        viewBinding.cardMagnifier.setOnClickListener {
            startActivity(Intent(this, MagnfierGlass::class.java))
        }
        viewBinding.cardOcr.setOnClickListener {
            startActivity(Intent(this, ImagetotextActivity::class.java))
        }
        viewBinding.cardFlash.setOnClickListener {
            startActivity(Intent(this, FlashlightActivity::class.java))
        }
        // The native ad is requested only after the cards are wired, and no card listener depends
        // on it.
        Native_BannerAds_Manager.loadNativeInto(this, viewBinding.nativeAdPlaceHolder)
    }
}
