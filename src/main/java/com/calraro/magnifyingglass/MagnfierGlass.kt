/*
 * Shows a live CameraX preview and lets the user zoom with a seek bar or a pinch, turn the torch
 * on and off, switch cameras, freeze the preview, save a JPEG, set the window brightness and send
 * the preview frame to an OCR screen. onCreate calls intlize_views, which asks for the camera
 * permission or calls startCamera directly. startCamera binds the preview and image capture use
 * cases and only then installs the zoom handlers, which need cControl and cInfo. Binding finishes
 * later on the main thread, so several handlers first check that a lateinit field is initialized.
 * Boolean flags hold the on/off state of each toggle button.
 */
package com.calraro.magnifyingglass

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import com.google.common.util.concurrent.ListenableFuture
import com.calraro.magnifyingglass.AdsManger.InterstitialAdsClass
import com.calraro.magnifyingglass.AdsManger.Native_BannerAds_Manager

import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class MagnfierGlass : AppCompatActivity() {
    /**
     * A new future is assigned on each startCamera call, so on every flip and every unfreeze.
     */
    private lateinit var cameraProviderFuture : ListenableFuture<ProcessCameraProvider>
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var myviewFinder: PreviewView
    lateinit var footer: LinearLayout
    private lateinit var preview: Preview
    private lateinit var camera: Camera
    lateinit var btn_cam : RelativeLayout
    lateinit var myimageCapture: ImageCapture
    lateinit var outputDirectory: File
    lateinit var cameraExecutor: ExecutorService
    lateinit var str_data:String
    lateinit var prefs: SharedPreferences
    private val ASK_MULTIPLE_PERMISSION_REQUEST_CODE = 44
    /**
     * allPermissionsGranted checks all three, but intlize_views only requests CAMERA through
     * cameraPermissionResult.
     */
    private val REQUIRED_PERMISSIONS = arrayOf(android.Manifest.permission.CAMERA,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * True means pinch mode is off; onTouchEvent passes gestures to the detector only while this
     * is false.
     */
    var pincheck = true
    var zcheck = true
    var fpcheck: Boolean = true
    lateinit var btn_zoom: RelativeLayout
    lateinit var btn_pinch: RelativeLayout
    lateinit var btn_flash: RelativeLayout
    lateinit var btn_flip: RelativeLayout
    lateinit var img_flash: ImageView
    lateinit var btn_fullscreen: AppCompatButton
    lateinit var btn_brightness: AppCompatButton
    lateinit var btn_gallery: AppCompatButton
    lateinit var btn_ocr: AppCompatButton
    lateinit var btn_menu: AppCompatButton
    lateinit var btn_freeze: RelativeLayout
    lateinit var img_freeze: ImageView
    var fcheck: Boolean =true
    var bcheck: Boolean =true
    var pcheck: Boolean =true
    var ocheck: Boolean =true
    var scheck: Boolean =true
    lateinit var zoomseekbar: SeekBar
    lateinit var zprogres: TextView
    lateinit var brightseekbar: SeekBar
    private var handler = Handler()
    /**
     * True while the preview use case is unbound; set_freeze reads it to choose between unbinding
     * and restarting.
     */
    var freezecheck: Boolean = false
    /**
     * Read only when startCamera builds ImageCapture; the torch button uses enableTorch and does
     * not change this value.
     */
    var flashMode = ImageCapture.FLASH_MODE_OFF
    private var focusingTOInvisible: Runnable = Runnable { }
    lateinit var scaleGestureDetector : ScaleGestureDetector
    lateinit var cControl : CameraControl
    lateinit var cInfo : CameraInfo
    private var orientationEventListener: OrientationEventListener? = null
    /**
     * btn_flip switches this value, and startCamera reads it on the next bind.
     */
    private var cameraSelector : CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * The launcher is created as a field because an activity must register for results before it
     * is started; denial closes the screen.
     */
    private val cameraPermissionResult = registerForActivityResult(ActivityResultContracts.RequestPermission()){
            granted ->
        if (granted){
            startCamera()
        }else{
            Toast.makeText(this,"Camera permission not available closing app",Toast.LENGTH_SHORT).show()
            finish()
        }
    }
     var mMax = 100
     var mMin :Int= 0
    /**
     * Both the zoom and the brightness listeners write this value: zoom stores tenths of the
     * linear range, brightness stores raw progress.
     */
    var mCurrent : Int= 0
    var vcheck = true
    var brightcheck = true
    var flashcheck = true
    private lateinit var bannerlay : LinearLayout
     /**
      * Absolute paths of the photos saved by this activity instance, added in onImageSaved.
      */
     var bitmapArrayFileNames:ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mglass)
        intlize_views()
        click_listioners()
        // Runs after intlize_views, because bannerlay is assigned there.
        Native_BannerAds_Manager.loadBanner(this,bannerlay,getString(R.string.banner_ad_unit_id))






    }
    private fun startCamera (){
         cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs through the main executor, which posts to the main thread, so binding
        // and view access happen after onCreate has finished assigning the views.
        cameraProviderFuture.addListener( {
            try {
                cameraProvider = cameraProviderFuture.get()
                preview = Preview.Builder()
                    .build()
                myimageCapture =
                    ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                        .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                        .setFlashMode(flashMode)
                        .build()
                preview.setSurfaceProvider(myviewFinder.surfaceProvider)
                val point = try {
                    // Unbinding everything first lets this method rebind cleanly after a flip or
                    // an unfreeze without stacking use cases.
                    cameraProvider.unbindAll()
                    camera = cameraProvider.bindToLifecycle(this,cameraSelector,preview,myimageCapture)
                    cControl = camera.getCameraControl()
                    cInfo = camera.getCameraInfo()
                    //focus on the center of the view
                    val factory: MeteringPointFactory = SurfaceOrientedMeteringPointFactory(myviewFinder.width.toFloat(),myviewFinder.height.toFloat())
                    val centerWidth = myviewFinder.width.toFloat() /2
                    val centerHeight = myviewFinder.height.toFloat() /2
                    factory.createPoint(centerWidth,centerHeight)
                }catch (e:Exception){
                    Toast.makeText(this,"Failed",Toast.LENGTH_SHORT).show()
                    // A failed bind skips the focus step and the zoom handlers below.
                    return@addListener
                }
                point.let {
                    try {
                        // This asks for autofocus only, with no exposure or white balance
                        // metering, and cancels it after one second; failures are ignored.
                        val actionBuilder = FocusMeteringAction.Builder(point,FocusMeteringAction.FLAG_AF)
                        actionBuilder.setAutoCancelDuration(1, TimeUnit.SECONDS)
                        cControl.startFocusAndMetering(actionBuilder.build())
                    } catch (e:Exception){

                    }
                }
                // Both handlers use cControl and cInfo, which exist only after a successful bind,
                // and they are installed again on every rebind.
                set_pinchzoom()
                set_zoomview()
            }catch (e:ExecutionException){}catch (e :InterruptedException){}
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * The pinch listener multiplies the current zoom ratio by the gesture's scale factor, so a
     * ratio of 2.0 and a factor of 1.1 request 2.2. The label shows the linear zoom from before
     * this change, in tenths: 0.45 gives 45 / 10 = 4, shown as "4x".
     */
    @SuppressLint("SetTextI18n")
    private fun set_pinchzoom (){
        try {
            val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener(){
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val zoomstate = cInfo.zoomState
                    var curzoomRatio:Float= 0.0f
                    try { curzoomRatio = zoomstate.value!!.zoomRatio } catch (e:NullPointerException){ }
                    val curlinearZoom = zoomstate.value!!.linearZoom
                    val multiplyfactor = detector.scaleFactor
                    cControl.setZoomRatio(curzoomRatio * multiplyfactor)
                    zprogres.text ="${((curlinearZoom)*100).toInt() / 10}x"
                    zoomseekbar.visibility = View.GONE
                    return true
                }
            }
            scaleGestureDetector = ScaleGestureDetector(baseContext,scaleListener)
        }catch (e:NullPointerException){
            Log.e("Error","not working properly")
        }

    }
    /**
     * Seek bar progress is mapped to linear zoom by dividing by mMax. With progress 37 the linear
     * zoom is 0.37, mCurrent is 3 and the label shows "3x". The label shows tenths of the linear
     * range, not the optical zoom ratio.
     */
    @SuppressLint("SetTextI18n")
    private fun set_zoomview(){
        zoomseekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val linearZoom = progress/mMax.toFloat()
                cControl.setLinearZoom(linearZoom)
                mCurrent = (linearZoom * 10).toInt()
                zprogres.text = "${mCurrent}x"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }
    /**
     * Freezing unbinds only the preview, so image capture stays bound. Resuming calls startCamera,
     * which unbinds all use cases and binds them again.
     */
    private fun set_freeze() {
        if(!freezecheck){
            // Nothing is bound to freeze before the camera has started.
            if (!::preview.isInitialized) return
            cameraProvider.unbind(preview)
            freezecheck = true
            img_freeze.setImageResource(R.drawable.play_ic_g)
            zoomseekbar.visibility = View.GONE
        }else{
            startCamera()
            freezecheck = false
            img_freeze.setImageResource(R.drawable.ic_freeze)

            zoomseekbar.visibility = View.VISIBLE
        }

    }

    /**
     * Reads the system brightness setting; a missing setting only prints a stack trace.
     */
    private fun set_brightnesseekbar() {
        try {
            Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
    }

    // Setting brightness
    private fun screenBrightness(newBrightnessValue: Double) {
        // The progress is taken as a 0–255 value and scaled to the 0–1 range that the window uses,
        // so 128 gives about 0.50. This changes only this window, not the system setting.
        val lp = window.attributes
        lp.screenBrightness = newBrightnessValue.toFloat() / 255
        window.attributes = lp
    }

    /**
     * Returns early if the camera has never bound. Each file name uses the current time in
     * milliseconds, and the callbacks run on the main executor, so they can show toasts. After a
     * save, the path is recorded and an interstitial is requested; its callback opens SavedHistory
     * and closes this screen.
     */
    private fun capture_Photo (){
        if (!::myimageCapture.isInitialized) return
        val photofile = File(outputDirectory,"Image_"+System.currentTimeMillis()+".jpg")
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photofile).build()
        myimageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(baseContext), object:ImageCapture.OnImageSavedCallback{
            var bitmap: Bitmap? = myviewFinder.bitmap
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                val savefile = photofile.absolutePath
                bitmapArrayFileNames.add(savefile)
                Toast.makeText(baseContext,"Successfully capture and saved",Toast.LENGTH_SHORT).show()
                InterstitialAdsClass.request_interstitial(this@MagnfierGlass, this@MagnfierGlass, getString(
                    R.string.intercitial_ad_unit_id
                )){
                    val intent = Intent(this@MagnfierGlass.applicationContext, SavedHistory::class.java)
                    startActivity(intent)
                    finish()
                }

            }

            override fun onError(exception: ImageCaptureException) {
                Toast.makeText(applicationContext,"Error Saving Image"+ photofile.absolutePath,
                    Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * True only if CAMERA and both storage permissions are granted.
     */
    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    override fun onTouchEvent(motionevent: MotionEvent): Boolean {
        // Pinch zoom runs only in pinch mode (pincheck false), and scaleGestureDetector is assigned
        // in set_pinchzoom, which runs once the camera has bound.
        if (!pincheck && ::scaleGestureDetector.isInitialized) scaleGestureDetector.onTouchEvent(motionevent)


        return super.onTouchEvent(motionevent)
    }
    override fun onDestroy() {
        super.onDestroy()
        // cameraExecutor is created in intlize_views and shut down here.
        cameraExecutor.shutdown()
    }
    private fun intlize_views (){
        // A missing action bar throws on the !! and is only logged.
        try { supportActionBar!!.hide() } catch (e: NullPointerException){ Log.e("Error","No action bar given")}
        // startCamera can be called here, before the views below are looked up, because its
        // listener is posted to the main thread and runs after onCreate returns.
        if(ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.CAMERA) !=PackageManager.PERMISSION_GRANTED){
            cameraPermissionResult.launch(android.Manifest.permission.CAMERA)
        }else startCamera()

        bannerlay = findViewById(R.id.bannerlay)
        // An app-specific directory that needs no storage permission; the !! throws if external
        // storage is unavailable.
        outputDirectory = applicationContext.getExternalFilesDir(null)!!
        myviewFinder = findViewById(R.id.viewFinder1)
        cameraExecutor = Executors.newSingleThreadExecutor()
        zprogres = findViewById(R.id.txt_zoom)
        brightseekbar = findViewById(R.id.seek_bar_brightness)
        zoomseekbar = findViewById(R.id.seek_bar_zoom)
        btn_fullscreen = findViewById(R.id.btn_fullscreen)
        btn_brightness = findViewById(R.id.btn_brightness)
        btn_flip = findViewById(R.id.flip_btn)
        btn_ocr = findViewById(R.id.btn_ocr)
        btn_gallery = findViewById(R.id.btn_gallery)
        btn_menu = findViewById(R.id.btn_clip)
        btn_cam  = findViewById(R.id.cam_btn)
        footer = findViewById(R.id.footer_lay)
        btn_zoom = findViewById(R.id.zoom_btn)
        btn_pinch = findViewById(R.id.pinch_btn)
        btn_flash = findViewById(R.id.flashlay)
        img_flash = findViewById(R.id.flash_btn)
        img_freeze = findViewById(R.id.freeze)
        btn_freeze = findViewById(R.id.freeze_btn)
        btn_gallery = findViewById(R.id.btn_gallery)

        // setMin needs API 26; on older versions the minimum stays 0, which matches mMin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            zoomseekbar.setMin(mMin)
            zoomseekbar.setMax(mMax)
        }
        // The bar starts at progress 0 with the label "0x".
        zoomseekbar.setProgress(mCurrent)
        zprogres.text = "${ mCurrent }x"

    }
    private fun click_listioners () {
        btn_zoom.setOnClickListener {
            if(zcheck){
                zoomseekbar.visibility = View.GONE
                zcheck = false
            }else{
                zoomseekbar.visibility = View.VISIBLE
                zcheck = true
            }
        }

        // Toggles a fullscreen view by hiding or showing the seek bar, buttons and footer
        // together; vcheck is true while they are visible.
        btn_fullscreen.setOnClickListener{
            if(vcheck){
                zoomseekbar.visibility = View.GONE
                btn_menu.visibility = View.GONE
                btn_ocr.visibility = View.GONE
                footer.visibility = View.GONE
                btn_brightness.visibility = View.GONE
                btn_gallery.visibility = View.GONE
                vcheck = false
            }else{
                zoomseekbar.visibility = View.VISIBLE
                btn_menu.visibility = View.VISIBLE
                btn_ocr.visibility = View.VISIBLE
                footer.visibility = View.VISIBLE
                btn_brightness.visibility = View.VISIBLE
                btn_gallery.visibility = View.VISIBLE
                vcheck = true
            }
        }
        // The first tap turns pinch mode on by setting pincheck to false, and hides the zoom bar
        // so the two zoom controls do not compete.
        btn_pinch.setOnClickListener{
            if(pincheck){
                Toast.makeText(applicationContext,"Pinch zoom mode Enabled \n Click on Screen To pinch zoom",Toast.LENGTH_SHORT).show()
                zoomseekbar.visibility = View.GONE
                pincheck = false
            }else{
                Toast.makeText(applicationContext,"Pinch zoom mode Disabled",Toast.LENGTH_SHORT).show()
                zoomseekbar.visibility = View.VISIBLE
                pincheck = true
            }
        }

        // enableTorch receives flashcheck itself, so the first tap sends true and the next tap
        // sends false. The icon is the same in both states.
        btn_flash.setOnClickListener{
            if (!::camera.isInitialized) return@setOnClickListener
            if(flashcheck){
                    camera.cameraControl.enableTorch(flashcheck)
                    img_flash.setImageResource(R.drawable.ic_flashlight)
                    flashcheck = false

            }else{

                    camera.cameraControl.enableTorch(flashcheck)
                    img_flash.setImageResource(R.drawable.ic_flashlight)
                    flashcheck = true

            }
        }
        // The selector changes before rebinding. If the camera provider has not been assigned yet,
        // the access throws and is caught, so only the selector changes and the next startCamera
        // uses it.
        btn_flip.setOnClickListener{
            (if(cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA){
                CameraSelector.DEFAULT_FRONT_CAMERA
            }else{
                CameraSelector.DEFAULT_BACK_CAMERA
            }).also { cameraSelector = it }

            try {
                cameraProvider.unbindAll()
                startCamera()
            }catch (e:Exception){

            }

        }
        btn_freeze.setOnClickListener{
            set_freeze()

        }
        // Passes the current preview frame to OcrResulltActivity through the BitmapHelper
        // singleton. PreviewView returns null when no frame is shown.
        btn_ocr.setOnClickListener{
                    BitmapHelper.instance.bitmap = myviewFinder.bitmap
                    val intent = Intent(this, OcrResulltActivity::class.java)
                    startActivity(intent)

        }
        btn_cam.setOnClickListener{
            capture_Photo()
        }
        // Opens the history screen and closes this activity, so the camera is released.
        btn_gallery.setOnClickListener{
            val intent = Intent(applicationContext, SavedHistory::class.java)
            startActivity(intent)
            finish()

        }
       // Swaps the brightness and zoom seek bars; brightcheck is true while the brightness bar is
       // hidden.
       btn_brightness.setOnClickListener{
           if(brightcheck){
               brightseekbar.visibility=View.VISIBLE
               zoomseekbar.visibility=View.GONE
               set_brightnesseekbar()
               brightcheck=false

           }else{
               brightseekbar.visibility=View.GONE
               zoomseekbar.visibility=View.VISIBLE
               brightcheck=true


           }
       }
        // Each change is applied to the window right away. It also overwrites mCurrent, which the
        // zoom listener uses as well.
        brightseekbar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mCurrent = progress
                screenBrightness(mCurrent.toDouble())

            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }

        })
    }

}
