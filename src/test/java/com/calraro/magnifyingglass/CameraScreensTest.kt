/*
 * Drives MagnfierGlass and ImagetotextActivity against two fake cameras. Results are checked
 * through CameraX state (cInfo, cControl), view visibility, toasts, logs and started intents.
 * addCameras registers the cameras before each test. Most tests launch through magnifier() or
 * scanner(), which grant permissions and then wait in settle until the bound camera reports OPEN.
 * CameraX posts results from its own threads, so settle lets real time pass and idles the main
 * looper between polls. shutDownCameraX runs both before and after each test, so no provider or
 * bound camera carries over.
 */
package com.calraro.magnifyingglass

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics.*
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Looper.getMainLooper
import android.util.Size
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector.LENS_FACING_BACK
import androidx.camera.core.CameraSelector.LENS_FACING_FRONT
import androidx.camera.core.CameraState
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The magnifier and the photo-to-text camera on a back ("0") and a front ("1") camera in
 * Robolectric's CameraManager (camera2 and CameraX share the lens-facing values).
 */
@RunWith(RobolectricTestRunner::class)
class CameraScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /** CameraX is process-wide: start each test, and leave it, with none running. */
    @Before fun addCameras() {
        // This is the same shutdown as @After, so any provider left by an earlier test class is
        // gone before the cameras are added.
        shutDownCameraX()
        // Later tests rely on these ids: removing "0" leaves only the front camera, and each flip
        // alternates between the two ids.
        for ((id, facing) in listOf("0" to LENS_FACING_BACK, "1" to LENS_FACING_FRONT)) {
            val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
            val map = StreamConfigurationMapBuilder.newBuilder()
            // Each of the three output formats gets one 320x240 size, which matches the active
            // array set below.
            for (format in intArrayOf(0x21, 0x22, 0x23)) map.addOutputSize(format, Size(320, 240))
            // The LIMITED level, flash, 10x digital zoom limit, 320x240 active array and single AF
            // region are what the torch, zoom and tap-to-focus tests later read back.
            shadowOf(chars).apply {
                set(LENS_FACING, facing)
                set(INFO_SUPPORTED_HARDWARE_LEVEL, INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
                set(SENSOR_ORIENTATION, 90)
                set(FLASH_INFO_AVAILABLE, true)
                set(SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 10f)
                set(SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 320, 240))
                set(CONTROL_MAX_REGIONS_AF, 1)
                set(SCALER_STREAM_CONFIGURATION_MAP, map.build())
            }
            // The cameras go on the application's CameraManager, the service CameraX reads when
            // the activities bind.
            shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, chars)
        }
    }

    @After fun shutDownCameraX() {
        // shutdown returns a future. settle polls isDone while idling the main looper instead of
        // blocking on the future.
        val done = ProcessCameraProvider.shutdown()
        settle { done.isDone }
    }

    /** CameraX works on its own threads too: idle the main looper until [until] holds, bounded. */
    private fun settle(until: () -> Boolean) {
        // This runs up to 400 rounds of idle, check and 25 ms sleep, about 10 s. A check that
        // throws counts as not done, so until may dereference state that is still null.
        repeat(400) { shadowOf(getMainLooper()).idle(); if (runCatching(until).getOrDefault(false)) return; Thread.sleep(25) }
        fail("camera did not settle")
    }

    private fun <T : Activity> launch(type: Class<T>, info: (T) -> CameraInfo?): T {
        val a = Robolectric.buildActivity(type).setup().get()
        // The !! throws until the activity exposes a CameraInfo, and runCatching in settle turns
        // that into another round.
        settle { info(a)!!.cameraState.value?.type == CameraState.Type.OPEN }
        return a
    }
    private fun magnifier(): MagnfierGlass {
        // The permission is granted before the activity is built, so no request dialog stands
        // between launch and the camera opening.
        shadowOf(app).grantPermissions(CAMERA)
        return launch(MagnfierGlass::class.java) { it.cInfo }
    }
    private fun scanner(): ImagetotextActivity {
        // The scanner needs both permissions, the same pair it requests in
        // scannerWithoutPermissionsFinishes.
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE)
        return launch(ImagetotextActivity::class.java) { it.cInfo }
    }

    /**
     * Idling after performClick lets work posted by the click handler run before the caller
     * asserts.
     */
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); shadowOf(getMainLooper()).idle() }
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun Activity.preview() = findViewById<PreviewView>(R.id.viewFinder1)
    /**
     * Robolectric's nextStartedActivity also consumes the intent, so each call reads a different
     * one.
     */
    private fun Activity.next() = shadowOf(this).nextStartedActivity.component!!.className

    /** Two fingers at y=200 move apart: the gesture begins at a span of 200, then 300 scales by 1.5. */
    private fun Activity.spreadTwoFingers() {
        // Builds one event with pointer ids 0..n-1 at the given x positions, all at y=200, and
        // dispatches it through the activity.
        fun touch(action: Int, vararg xs: Float) = dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.size,
            Array(xs.size) { MotionEvent.PointerProperties().apply { id = it } },
            Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = 200f; pressure = 1f } }, 0, 0, 1f, 1f, 0, 0, 0, 0))
        touch(MotionEvent.ACTION_DOWN, 110f)
        // Pointer index 1 is packed into the action's high bits, marking the second finger as the
        // one going down, 100 px from the first.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110f, 210f)
        // Each move pushes both fingers 50 px further out on each side.
        touch(MotionEvent.ACTION_MOVE, 60f, 260f)
        touch(MotionEvent.ACTION_MOVE, 10f, 310f)
    }

    /** A finger puts the slider's thumb at [progress] of its 0..100. */
    private fun SeekBar.drag(progress: Int) {
        // Maps progress to an x inside the padded track: for example, 35 lands at paddingLeft plus
        // 0.35 of the track width. A down and an up at that point put the thumb there.
        val x = paddingLeft + progress / 100f * (width - paddingLeft - paddingRight)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, height / 2f, 0))
    }

    /** The preview is on screen once its surface request reaches the view finder. */
    private fun assertPreviewOnBackCamera(a: Activity, info: CameraInfo) {
        assertTrue(a.preview().getChildAt(0) is SurfaceView)
        // The default selection must be the back-facing camera "0".
        assertEquals(LENS_FACING_BACK, info.lensFacing)
    }

    // Magnifier

    @Test fun magnifierWithoutCameraPermissionToastsAndFinishes() {
        // Built without granting CAMERA, so the activity records a permission request.
        val a = Robolectric.buildActivity(MagnfierGlass::class.java).setup().get()
        val asked = shadowOf(a).lastRequestedPermission
        assertEquals(listOf(CAMERA), asked.requestedPermissions.toList())
        // A touch in pinch mode before any camera has bound has no detector to reach.
        a.click(R.id.pinch_btn)
        a.spreadTwoFingers()
        // The request code and permissions come back from the recorded request, so the answer
        // matches what the activity asked for.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        assertEquals("Camera permission not available closing app", ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
    }

    @Test fun magnifierPreviewAndZoomSlider() {
        val a = magnifier()
        assertPreviewOnBackCamera(a, a.cInfo)
        // Setting progress from code still calls the change listener, so no touch is needed;
        // progress 45 of 100 must become linear zoom 0.45.
        a.findViewById<SeekBar>(R.id.seek_bar_zoom).progress = 45
        assertEquals(0.45f, a.cInfo.zoomState.value!!.linearZoom, 0.001f)
        assertEquals("4x", a.findViewById<TextView>(R.id.txt_zoom).text.toString())
    }

    @Test fun zoomBarAndPinchModeButtonsToggle() {
        val a = magnifier()
        // The slider starts visible, so the first click hides it and the second brings it back.
        a.click(R.id.zoom_btn)
        assertFalse(a.shown(R.id.seek_bar_zoom))
        a.click(R.id.zoom_btn)
        assertTrue(a.shown(R.id.seek_bar_zoom))
        // Entering pinch mode hides the slider and leaving it restores the slider, with a
        // different toast for each state.
        a.click(R.id.pinch_btn)
        assertEquals("Pinch zoom mode Enabled \n Click on Screen To pinch zoom", ShadowToast.getTextOfLatestToast())
        assertFalse(a.shown(R.id.seek_bar_zoom))
        a.click(R.id.pinch_btn)
        assertEquals("Pinch zoom mode Disabled", ShadowToast.getTextOfLatestToast())
        assertTrue(a.shown(R.id.seek_bar_zoom))
    }

    @Test fun twoFingerSpreadZoomsInOnlyInPinchMode() {
        val a = magnifier()
        // The first spread, outside pinch mode, must leave the ratio at 1, so the later 1.5 can
        // only come from pinch mode.
        a.spreadTwoFingers()
        assertEquals(1f, a.cInfo.zoomState.value!!.zoomRatio, 0.01f)
        a.click(R.id.pinch_btn)
        a.spreadTwoFingers()
        assertEquals(1.5f, a.cInfo.zoomState.value!!.zoomRatio, 0.01f)
        assertFalse(a.shown(R.id.seek_bar_zoom))
    }

    @Test fun torchAndCameraFlip() {
        val a = magnifier()
        // The torch state is read from CameraX, which reflects the request that reached the
        // camera.
        a.click(R.id.flashlay)
        assertEquals(TorchState.ON, a.cInfo.torchState.value)
        a.click(R.id.flashlay)
        assertEquals(TorchState.OFF, a.cInfo.torchState.value)
        // Each flip switches to the other lens, and a.cInfo is read again after each flip.
        a.click(R.id.flip_btn)
        assertEquals(LENS_FACING_FRONT, a.cInfo.lensFacing)
        a.click(R.id.flip_btn)
        assertEquals(LENS_FACING_BACK, a.cInfo.lensFacing)
    }

    @Test fun freezeUnbindsPreviewAndResumeRebindsIt() {
        val a = magnifier()
        // getInstance returns the process-wide provider that the activity bound its use cases to.
        val provider = ProcessCameraProvider.getInstance(app).get()
        // Nothing on screen tells a bound preview from an unbound one here: read the use case.
        val preview = MagnfierGlass::class.java.getDeclaredField("preview").apply { isAccessible = true }
        // Gives the resource id that the freeze button's current drawable was created from.
        fun icon() = shadowOf(a.findViewById<ImageView>(R.id.freeze).drawable).createdFromResId
        // Freezing must unbind the preview, switch the icon to play and hide the slider; the
        // second click reverses all three.
        a.click(R.id.freeze_btn)
        assertFalse(provider.isBound(preview.get(a) as Preview))
        assertEquals(R.drawable.play_ic_g, icon())
        assertFalse(a.shown(R.id.seek_bar_zoom))
        a.click(R.id.freeze_btn)
        assertTrue(provider.isBound(preview.get(a) as Preview))
        assertEquals(R.drawable.ic_freeze, icon())
        assertTrue(a.shown(R.id.seek_bar_zoom))
    }

    @Test fun brightnessSliderSetsWindowBrightness() {
        val a = magnifier()
        // Opening the brightness bar hides the zoom slider, and closing it shows the slider again.
        a.click(R.id.btn_brightness)
        assertTrue(a.shown(R.id.seek_bar_brightness))
        assertFalse(a.shown(R.id.seek_bar_zoom))
        // Progress 128 on a 0..255 bar becomes a window brightness of 128/255, about 0.502.
        a.findViewById<SeekBar>(R.id.seek_bar_brightness).progress = 128
        assertEquals(128 / 255f, a.window.attributes.screenBrightness, 0.0001f)
        a.click(R.id.btn_brightness)
        assertFalse(a.shown(R.id.seek_bar_brightness))
        assertTrue(a.shown(R.id.seek_bar_zoom))
    }

    @Test fun fullScreenHidesControlsAndBringsThemBack() {
        val a = magnifier()
        // Full-screen mode must hide all six of these controls and restore all six together.
        val controls = intArrayOf(R.id.seek_bar_zoom, R.id.btn_clip, R.id.btn_ocr, R.id.footer_lay, R.id.btn_brightness, R.id.btn_gallery)
        a.click(R.id.btn_fullscreen)
        assertTrue(controls.none { a.shown(it) })
        a.click(R.id.btn_fullscreen)
        assertTrue(controls.all { a.shown(it) })
    }

    @Test fun galleryOpensSavedHistory() {
        val a = magnifier()
        // The gallery starts SavedHistory and also finishes the magnifier.
        a.click(R.id.btn_gallery)
        assertEquals(SavedHistory::class.java.name, a.next())
        assertTrue(a.isFinishing)
    }

    /**
     * Robolectric never finishes a still capture (its SurfaceView gives the preview no Surface, so
     * no capture session is configured, and its capture session answers no request), so this
     * follows the capture only as far as the camera taking the request without an error.
     */
    @Test fun captureIsHandedToTheCamera() {
        val a = magnifier()
        a.click(R.id.cam_btn)
        assertTrue(ShadowLog.getLogsForTag("TakePictureManagerImpl").any { it.msg.startsWith("Issue the next TakePictureRequest") })
        // No toast and no finishing show that no error path ran after the request was issued.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
    }

    /** A Surface-less preview has no frame, so the frame handed over is null: it replaces a stale one. */
    private fun assertOcrButtonHandsPreviewFrame(a: Activity, button: Int) {
        // A non-null bitmap is put in place first, so a button that handed nothing over would
        // leave it there and assertSame would fail.
        BitmapHelper.instance.bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        a.click(button)
        // The check is for the same instance, not equal content: the stored value must be exactly
        // what preview.bitmap returns.
        assertSame(a.preview().bitmap, BitmapHelper.instance.bitmap)
        assertEquals(OcrResulltActivity::class.java.name, a.next())
    }

    @Test fun ocrButtonHandsPreviewFrameToOcrScreen() = assertOcrButtonHandsPreviewFrame(magnifier(), R.id.btn_ocr)

    // Photo-to-text camera

    @Test fun scannerWithoutPermissionsFinishes() {
        val a = Robolectric.buildActivity(ImagetotextActivity::class.java).setup().get()
        val asked = shadowOf(a).lastRequestedPermission
        // The scanner asks for both permissions in a single request.
        assertEquals(listOf(CAMERA, READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Denying both permissions must finish the activity.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        assertTrue(a.isFinishing)
    }

    @Test fun scannerPreviewZoomBarAndCameraSwitch() {
        val a = scanner()
        assertPreviewOnBackCamera(a, a.cInfo!!)
        // The slider is moved by touch rather than by setting progress, so the user path is
        // checked; a thumb at 35 must give linear zoom 0.35.
        a.findViewById<SeekBar>(R.id.zoomBar).drag(35)
        assertEquals(0.35f, a.cInfo!!.zoomState.value!!.linearZoom, 0.001f)
        a.click(R.id.ibSwitchCam)
        assertEquals(LENS_FACING_FRONT, a.cInfo!!.lensFacing)
        a.click(R.id.ibSwitchCam)
        assertEquals(LENS_FACING_BACK, a.cInfo!!.lensFacing)
    }

    /** With no back camera the first bind fails: a toast says so, and the zoom controls do nothing. */
    @Test fun scannerZoomAfterAFailedBindDoesNotCrash() {
        // Removing "0" before launch leaves only the front camera "1".
        shadowOf(app.getSystemService(CameraManager::class.java)).removeCamera("0")
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE)
        val a = Robolectric.buildActivity(ImagetotextActivity::class.java).setup().get()
        // The "Failed" toast is the only sign that the failed bind has finished, so settle waits
        // on it instead of on an OPEN state.
        settle { ShadowToast.getTextOfLatestToast() == "Failed" }
        a.findViewById<SeekBar>(R.id.zoomBar).drag(35)
        a.spreadTwoFingers()
        // cControl stays null after the failed bind, and neither the slider nor the pinch path may
        // dereference it.
        assertNull(a.cControl)
    }

    @Test fun scannerTwoFingerSpreadZoomsIn() {
        val a = scanner()
        a.spreadTwoFingers()
        assertEquals(1.5f, a.cInfo!!.zoomState.value!!.zoomRatio, 0.01f)
    }

    /** Nothing on screen shows focus, so the check is the AF region the camera is given. */
    @Test fun scannerTapFocusesWhereTapped() {
        val a = scanner()
        // The tap point is a quarter of the way in from the left and top edges of the view finder.
        val x = a.preview().width / 4f
        val y = a.preview().height / 4f
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // The activity must consume both events as a tap.
            assertTrue(a.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)))
        // Reaching the camera2 implementation exposes the session config where the AF region is
        // stored.
        val control = (a.cControl as CameraControlInternal).implementation as Camera2CameraControlImpl
        // A quarter of the view is a quarter of the 320x240 sensor: the region centres on (80, 60).
        settle {
            // Until a region is set the !! throws, and settle treats that as not done yet.
            val region = Camera2ImplConfig(control.sessionConfig.implementationOptions)
                .getCaptureRequestOption(CaptureRequest.CONTROL_AF_REGIONS, null)!!.single().rect
            region.centerX() in 78..82 && region.centerY() in 58..62
        }
    }

    @Test fun scanButtonHandsPreviewFrameToOcrScreen() = assertOcrButtonHandsPreviewFrame(scanner(), R.id.ibOcr)
}
