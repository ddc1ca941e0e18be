/*
 * Each pass of start() turns one intent into a running activity and then reads the intent that
 * activity started, so the chain stops at the first screen that starts nothing; texts() collects
 * only text that is shown.
 */
package com.calraro.magnifyingglass

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the host's part of running the app. Launches the launcher activity as a phone would,
 * follows each screen it opens, prints its name and visible texts, and writes its PNG under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // Null when the manifest has no launcher activity, and then the loop never runs.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            // Lets posted work run, so a screen that forwards itself has already started its next
            // intent.
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            println("Screen: ${screen.simpleName}")
            texts(root).forEach { println("  $it") }
            // createBitmap throws on a zero width or height, so this relies on setup() having laid
            // out the window.
            val png = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(png))
            File("target/${screen.simpleName}.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Takes one started intent, so only one next screen is followed.
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view's children are skipped along with it.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
