/*
 * Shows a live CameraX preview with front/back switching, tap-to-focus and two linked zoom
 * controls, and hands a snapshot of the preview to OcrResulltActivity. onCreate wires the views,
 * loads the ad placeholder, then either starts the camera or asks for permissions, whose result
 * starts the camera or closes the activity. startCamera gets the ProcessCameraProvider
 * asynchronously, binds Preview and ImageCapture, stores the camera's control and info, and only
 * then installs the focus and zoom handlers, which all read cControl and cInfo. Pinch zoom and the
 * slider share the camera's zoom state: pinch sets the ratio and mirrors linear zoom into zoomBar,
 * while the slider sets linear zoom.
 */
package com.calraro.magnifyingglass

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector.DEFAULT_BACK_CAMERA
import androidx.camera.core.CameraSelector.DEFAULT_FRONT_CAMERA
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import com.calraro.magnifyingglass.AdsManger.Native_BannerAds_Manager

import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@Suppress("NAME_SHADOWING", "DEPRECATION")
class ImagetotextActivity : AppCompatActivity() {
    private val REQUEST_CODE_PERMISSION = 101

    /**
     * The same array is checked by allPermissionsGranted and requested in onCreate, so adding a
     * permission here covers both.
     */
    private val REQUIRED_PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    lateinit var ibSwitchCam: ImageButton
    lateinit var ibOcr: Button
    private lateinit var viewFinder: PreviewView
    var outputDirectory: File? = null
    private var preview: Preview? = null
    private lateinit var imageCapture: ImageCapture
    var cameraExecutor: ExecutorService? = null
    private val flashMode = ImageCapture.FLASH_MODE_OFF
    private lateinit var cameraProvider: ProcessCameraProvider
    private var camera: Camera? = null
    var cControl: CameraControl? = null
    var cInfo: CameraInfo? = null
    /**
     * Toggled by ibSwitchCam and read by each startCamera call when binding.
     */
    private var cameraSelector = DEFAULT_BACK_CAMERA
    var scaleGestureDetector: ScaleGestureDetector? = null
    private var imagesCounter = 0
    var isFlashON = false
    var isZoomEnabled = true
    var rlBottom: RelativeLayout? = null
    var isFullScreen = false
    /**
     * Built while the activity is constructed on the main thread, so posted runnables run there.
     */
    private val handler = Handler()
    var isFreezed = false
    private var orientationEventListener: OrientationEventListener? = null
    private lateinit var zoomBar: SeekBar
    var LLZoom: LinearLayout? = null
    /**
     * onRequestPermissionsResult reacts only to a result carrying this code.
     */
    private val ASK_MULTIPLE_PERMISSION_REQUEST_CODE = 44
    private lateinit var nativelay: FrameLayout
    lateinit var network: Network

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_imgtotxt)
        try {
            // Under a theme without an action bar this is null, and the thrown exception is
            // swallowed.
            supportActionBar!!.hide()
        } catch (ignored: NullPointerException) {
        }
        nativelay=findViewById(R.id.nativeAdPlaceHolder)
        network= Network()

        zoomBar = findViewById(R.id.zoomBar)
        // Max 100 matches the division by 100 in setUpZoomSlider and the multiplication by 100 in
        // onScale.
        zoomBar.max = 100
        zoomBar.progress = 0
        viewFinder = findViewById(R.id.viewFinder1)
        ibSwitchCam = findViewById(R.id.ibSwitchCam)
        ibOcr = findViewById(R.id.ibOcr)
        LLZoom = findViewById(R.id.LLzoom)

            // nativelay must already be assigned above, since it is lateinit and passed straight
            // to the ad loader.
            loadnativesmall()


        if (allPermissionsGranted()) {
            startCamera()
        } else {
            requestPermissions(
                REQUIRED_PERMISSIONS,
                ASK_MULTIPLE_PERMISSION_REQUEST_CODE
            )
        }
        // Each press flips between the default back and front cameras and rebinds; a press before
        // the provider has arrived throws on the uninitialized cameraProvider, which the catch
        // absorbs.
        ibSwitchCam.setOnClickListener {
            cameraSelector =
                if (cameraSelector == DEFAULT_BACK_CAMERA) DEFAULT_FRONT_CAMERA else DEFAULT_BACK_CAMERA
            try {
                cameraProvider.unbindAll()
                startCamera()
            } catch (ignored: Exception) {
            }
        }
        outputDirectory = applicationContext.getExternalFilesDir(null)
        cameraExecutor = Executors.newSingleThreadExecutor()

        // The preview frame goes through the shared BitmapHelper.instance rather than the Intent;
        // PreviewView returns a null bitmap if no frame is showing yet.
        ibOcr.setOnClickListener {
            BitmapHelper.instance.bitmap = viewFinder.bitmap
            startActivity(Intent(this, OcrResulltActivity::class.java))
        }
    }



    /**
     * Absolute paths of saved captures, appended in the order their saves finish.
     */
    private val bitmapArrayFileNames = ArrayList<String>()

    /**
     * imageCapture is lateinit and set only in startCamera's listener, so this must not run before
     * the camera is bound. Files are named by capture time, e.g. Image_1700000000000.jpg under
     * outputDirectory.
     */
    private fun takePhoto() {
        val photoFile = File(
            outputDirectory, "Image_" + System.currentTimeMillis() + ".jpg"
        )
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        // Callbacks run on the main executor, which lets them show Toasts directly.
        imageCapture.takePicture(
            outputFileOptions, ContextCompat.getMainExecutor(baseContext),
            object : ImageCapture.OnImageSavedCallback {
                var bitmap = viewFinder.bitmap
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val path = photoFile.absolutePath
                    bitmapArrayFileNames.add(path)
                    Toast.makeText(baseContext, "Successfully Saved Image", Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onError(exception: ImageCaptureException) {
                    Toast.makeText(
                        baseContext,
                        "Error Saving Image" + photoFile.absolutePath, Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun pinchToZoom() {
        val listener: ScaleGestureDetector.SimpleOnScaleGestureListener =
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // The new ratio is the current one times the gesture's scale factor, e.g. 2.0 ×
                // 1.1 asks for 2.2. The slider shows the linear zoom read before this change, e.g.
                // 0.35 becomes progress 35.
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val zoomState = cInfo!!.zoomState
                    val currentZoomRatio =
                        try {
                            zoomState.value!!.zoomRatio
                        } catch (ex: NullPointerException) {
                            0f
                        }
                    val currentZoomState = zoomState.value!!.linearZoom
                    val delta = detector.scaleFactor
                    cControl!!.setZoomRatio(currentZoomRatio * delta)
                    val progress = currentZoomState * 100
                    zoomBar.progress = progress.toInt()
                    return true
                }
            }
        scaleGestureDetector = ScaleGestureDetector(baseContext, listener)
    }

    private fun setUpZoomSlider() {
        zoomBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 to 100 becomes linear zoom 0.0 to 1.0, e.g. 35 gives 0.35. Only a
                // user's move zooms, so onScale setting the progress does not undo its own ratio.
                if (fromUser) cControl!!.setLinearZoom(progress.toFloat() / 100)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Stops the single thread that runs the tap-to-focus result listeners.
        cameraExecutor!!.shutdown()
    }

    private fun startCamera() {
        // The provider arrives asynchronously; everything that needs it runs in the listener below
        // on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        try {
            orientationEventListener!!.enable()
        } catch (ignored: Exception) {
        }
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
                preview = Preview.Builder().build()
                val imageCaptureBuilder = ImageCapture.Builder()
                // Favours capture speed over quality, with a 4:3 target.
                imageCaptureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                imageCaptureBuilder.setTargetAspectRatio(AspectRatio.RATIO_4_3)
                imageCaptureBuilder.setFlashMode(flashMode)
                imageCapture = imageCaptureBuilder.build()
                preview!!.setSurfaceProvider(viewFinder.surfaceProvider)
                try {
                    // Clears earlier use cases so a rebind after a camera switch does not conflict
                    // with the old binding.
                    cameraProvider.unbindAll()
                    camera = cameraProvider.bindToLifecycle(
                        this, cameraSelector, preview, imageCapture
                    )
                    cControl = camera!!.cameraControl
                    cInfo = camera!!.cameraInfo
                    // The metering point is normalised against the view size, so the centre of a
                    // 1080×1440 view, (540, 720), maps to (0.5, 0.5). This initial autofocus is
                    // cancelled after 1 second.
                    val factory: MeteringPointFactory =
                        SurfaceOrientedMeteringPointFactory(viewFinder.width.toFloat(),
                            viewFinder.height.toFloat())
                    val point = factory.createPoint(viewFinder.width / 2f, viewFinder.height / 2f)
                    try {
                        val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                            .setAutoCancelDuration(1, TimeUnit.SECONDS)
                            .build()
                        cControl!!.startFocusAndMetering(action)
                    } catch (ignored: Exception) {
                    }
                    // Returning true on ACTION_DOWN keeps the view receiving the gesture, so the
                    // matching ACTION_UP arrives; other actions return false and are passed on.
                    viewFinder.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            // A new touch cancels any pending focusingTOInvisible post from an
                            // earlier tap.
                            handler.removeCallbacks(focusingTOInvisible)
                            return@OnTouchListener true
                        } else if (event.action == MotionEvent.ACTION_UP) {
                            // Focuses at the lifted finger's position, cancelled automatically
                            // after 5 seconds.
                            val factory: MeteringPointFactory = SurfaceOrientedMeteringPointFactory(
                                viewFinder.width.toFloat(), viewFinder.height.toFloat())
                            val point = factory.createPoint(event.x, event.y)
                            val action =
                                FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                                    .setAutoCancelDuration(5, TimeUnit.SECONDS)
                                    .build()
                            val future = cControl!!.startFocusAndMetering(action)
                            // Runs on cameraExecutor once the focus attempt completes, then
                            // schedules focusingTOInvisible on the main handler 3 seconds later.
                            future.addListener({
                                handler.postDelayed(focusingTOInvisible, 3000)
                                try {
                                    val result = future.get()
                                    result.isFocusSuccessful
                                } catch (ignored: Exception) {
                                }
                            }, cameraExecutor)
                            return@OnTouchListener true
                        }
                        false
                    })
                } catch (ignored: Exception) {
                    Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show()
                    // The zoom handlers below need the bound camera's control and info.
                    return@addListener
                }
                // Reached only after a successful bind, so cControl and cInfo are set before any
                // zoom handler uses them.
                pinchToZoom()
                setUpZoomSlider()
            } catch (ignored: ExecutionException) {
            } catch (ignored: InterruptedException) {
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Returns false at the first permission not granted, true only when every one is held.
     */
    private fun allPermissionsGranted(): Boolean {
        for (permission in REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * The activity receives only touches that no view consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector only exists once the camera has been bound
        scaleGestureDetector?.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    /**
     * One shared instance, so removeCallbacks in the touch listener cancels exactly what
     * postDelayed queued.
     */
    private val focusingTOInvisible = Runnable { }
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ASK_MULTIPLE_PERMISSION_REQUEST_CODE) {
            // Only the first result, CAMERA, decides; an empty result from an interrupted request
            // is treated as a denial and closes the activity.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else {
                //  the permission denied
                finish()
            }
        }
    }

/**
 * Hands this activity and the placeholder frame to Native_BannerAds_Manager.loadNativeInto.
 */
private fun loadnativesmall() {
    Native_BannerAds_Manager.loadNativeInto(this, nativelay)

}

}
