/*
 * Holds one nullable Bitmap on a single instance shared across the process.
 */
package com.calraro.magnifyingglass

import android.graphics.Bitmap

class BitmapHelper {
    var bitmap: Bitmap? = null

    companion object {
        @JvmStatic
        val instance = BitmapHelper()
    }
}
