/*
 * Tests SavedHistory's image list against files written into the app's external files dir. start()
 * writes four files, of which only a.jpg and b.jpg are expected in the list, then launches the
 * activity. loaded() waits for the adapter and forces a 480x1600 layout so the rows exist as child
 * views. Rows are found by their tvName text, and menu() drives the row popup through the window
 * list. answer() taps an AlertDialog button and lays the list out again, so deletions show in
 * rows().
 */
package com.calraro.magnifyingglass

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SavedHistoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())
    private lateinit var dir: File
    private lateinit var activity: SavedHistory
    private lateinit var rv: RecyclerView

    @Before fun start() {
        // FileProvider caches its roots statically; each Robolectric test has a new external dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        dir = app.getExternalFilesDir(null)!!
        // Each file's content is its own name. c.png and d.JPG being left out shows the listing
        // keeps only names ending in lower-case .jpg.
        listOf("a.jpg", "b.jpg", "c.png", "d.JPG").forEach { File(dir, it).writeText(it) }
        activity = Robolectric.buildActivity(SavedHistory::class.java).setup().get()
        rv = activity.findViewById(R.id.imagesRV)
    }

    /** Waits (≤ 10 s) for the background scan and the delayed adapter, then lays the rows out. */
    private fun loaded() {
        val end = System.currentTimeMillis() + 10_000
        // idleFor moves the looper clock 100 ms each round so the delayed post can come due, and
        // the real sleep gives the background scan time to run.
        while (rv.adapter == null && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100))
            if (rv.adapter == null) Thread.sleep(20)
        }
        // The layout runs even on timeout, so a missing adapter shows up as empty names rather
        // than a hang.
        layout()
    }

    private fun layout() {
        looper.idle()
        // RecyclerView creates row views only during layout; the exact 480x1600 specs give room
        // for all rows at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 1600)
    }

    /**
     * Only rows that are laid out are children, and the 1600 px height covers every row here.
     */
    private fun rows() = (0 until rv.childCount).map { rv.getChildAt(it) }
    private fun row(name: String) = rows().first { it.findViewById<TextView>(R.id.tvName).text == name }
    private fun names() = rows().map { it.findViewById<TextView>(R.id.tvName).text.toString() }.sorted()
    private fun assertContentUri(name: String, uri: Uri) {
        assertEquals("content", uri.scheme)
        // The authority must be the package name plus ".provider", and the last segment must be
        // the file name.
        assertEquals("${app.packageName}.provider", uri.authority)
        assertEquals(name, uri.lastPathSegment)
    }

    /**
     * Searches the view tree depth-first for the first ListView and returns null if there is none.
     */
    private fun list(v: View): ListView? = v as? ListView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /** Opens the row's dots menu (androidx PopupMenu, which ShadowPopupMenu does not see) and clicks [itemId] in its popup list. */
    private fun menu(name: String, itemId: Int) {
        row(name).findViewById<View>(R.id.ivDots).performClick()
        looper.idle()
        // The popup is the newest window, and its list holds the MenuItems in display order.
        val lv = list(WindowManagerGlobal.getInstance().windowViews.last())!!
        // The position is looked up by item id rather than assumed, so reordering the menu does
        // not break the lookup.
        val pos = (0 until lv.adapter.count).first { (lv.adapter.getItem(it) as MenuItem).itemId == itemId }
        // performItemClick goes through the list's item-click listener, as a tap would.
        lv.performItemClick(null, pos, lv.adapter.getItemId(pos))
        looper.idle()
    }

    private fun answer(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Laying the list out again makes a removed row drop out of rows().
        layout()
    }

    @Test
    fun listsOnlyJpgFilesAfterLoading() {
        val progress = activity.findViewById<View>(R.id.AVProgressBar)
        // The progress bar is visible right after setup, before the scan completes.
        assertEquals(View.VISIBLE, progress.visibility)
        loaded()
        assertEquals(View.GONE, progress.visibility)
        assertEquals(listOf("a.jpg", "b.jpg"), names())
        // tvPath shows the file's absolute path, not its name.
        assertEquals(File(dir, "b.jpg").absolutePath, row("b.jpg").findViewById<TextView>(R.id.tvPath).text.toString())
    }

    @Test
    fun tapOpensImageThroughFileProvider() {
        loaded()
        // clickableItem is the row's tap target for opening the image.
        row("a.jpg").findViewById<View>(R.id.clickableItem).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("image/*", intent.type)
        assertContentUri("a.jpg", intent.data!!)
    }

    @Test
    fun menuSharesTextAndImage() {
        loaded()
        menu("b.jpg", R.id.share)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        // The share text must carry a details?id= link for this package.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=${app.packageName}"))
        assertContentUri("b.jpg", intent.getParcelableExtra(Intent.EXTRA_STREAM)!!)
    }

    @Test
    fun deleteAsksAndRemovesOnlyOnYes() {
        loaded()
        menu("b.jpg", R.id.delete)
        // Answering No keeps both the file and the row; answering Yes then removes both.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(File(dir, "b.jpg").exists())
        assertEquals(listOf("a.jpg", "b.jpg"), names())
        menu("b.jpg", R.id.delete)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertFalse(File(dir, "b.jpg").exists())
        assertEquals(listOf("a.jpg"), names())
    }
}
