package com.calraro.magnifyingglass

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * Shows the text recognised in the bitmap that the camera screens leave in BitmapHelper.
 */
class OcrResulltActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ocrresult)
        val txtResult: TextView = findViewById(R.id.txt_result)
        val bitmap = BitmapHelper.instance.bitmap
        if (bitmap == null) {
            txtResult.setText(R.string.error_could_not_load_the_image)
            return
        }
        // The listeners run on the main thread once the recogniser has finished.
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            .process(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { result ->
                if (result.text.isBlank()) txtResult.setText(R.string.error_did_not_find_any_content)
                else txtResult.text = result.text
            }
            .addOnFailureListener { txtResult.setText(R.string.error_occured_while_scanning) }
    }
}
