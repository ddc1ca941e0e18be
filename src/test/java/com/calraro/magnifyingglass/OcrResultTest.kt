/*
 * Runs OcrResulltActivity over real text recognition with native graphics, so drawn text becomes
 * real pixels. Each case puts a bitmap in BitmapHelper, builds the activity and polls until
 * txt_result is non-empty. The text is then compared with a string resource or searched for the
 * drawn words. clear() empties the shared bitmap after each test so a leftover cannot feed the
 * next one.
 */
package com.calraro.magnifyingglass

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrResultTest {
    @After fun clear() { BitmapHelper.instance.bitmap = null }

    /** Hands [bitmap] over as the camera screens do, opens the result screen, waits (≤ 30 s) for txt_result. */
    private fun shown(bitmap: Bitmap?): String {
        BitmapHelper.instance.bitmap = bitmap
        val activity = Robolectric.buildActivity(OcrResulltActivity::class.java).setup().get()
        val txt = activity.findViewById<TextView>(R.id.txt_result)
        // Recognition finishes off the main thread, so each round idles the main looper to let its
        // listeners set the text. Rounds sleep 50 ms until text appears or 30 s pass.
        val end = System.currentTimeMillis() + 30_000
        while (txt.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (txt.text.isEmpty()) Thread.sleep(50)
        }
        return txt.text.toString()
    }

    private fun white(w: Int, h: Int) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun showsPrintedWords() {
        val bitmap = white(1000, 320)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 72f }
        Canvas(bitmap).apply {
            drawText("HELLO WORLD", 40f, 120f, paint)
            drawText("QUICK BROWN FOX", 40f, 250f, paint)
        }
        val text = shown(bitmap)
        // Each word is checked on its own, so line breaks or spacing in the result do not matter.
        listOf("HELLO", "WORLD", "QUICK", "BROWN", "FOX").forEach { assertTrue(text, text.contains(it)) }
    }

    @Test
    fun eachFailureShowsItsOwnMessage() {
        // A null bitmap takes the early return without recognition, while a plain white bitmap
        // succeeds with blank text.
        assertEquals(str(R.string.error_could_not_load_the_image), shown(null))
        assertEquals(str(R.string.error_did_not_find_any_content), shown(white(400, 200)))
        // tesseract refuses images taller than 32767 px ("Image too large").
        assertEquals(str(R.string.error_occured_while_scanning), shown(white(1, 32768)))
    }
}
