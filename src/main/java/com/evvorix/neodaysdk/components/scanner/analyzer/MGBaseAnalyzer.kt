/*
 * CameraX frame analyzer that runs ML Kit barcode detection on each frame and passes the first
 * decoded raw value to the callback. Subclasses choose the barcode format by overriding getFormat.
 * The base value of -1 turns detection off, so frames are only released.
 */
package com.evvorix.neodaysdk.components.scanner.analyzer

import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

open class MGBaseAnalyzer(private val onResult: (result: String) -> Unit) :
    ImageAnalysis.Analyzer {
    companion object {
        val TAG = "MGBaseAnalyzer"
    }

    open fun getFormat(): Int = -1

    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        // Frames without a media image, or with no format set, are closed at once so CameraX can
        // deliver the next frame.
        if (mediaImage != null && getFormat() != -1) {
            val inputImage =
                InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
            val scanner = BarcodeScanning.getClient(
                BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(getFormat())
                    .build()
            )

            scanner.process(inputImage)
                .addOnSuccessListener {
                    // Only the first detected barcode counts; an empty result or a barcode with no
                    // raw value calls nothing.
                    val firstItem = it.firstOrNull()
                    firstItem?.let { barcode ->
                        barcode.rawValue?.run(onResult)
                    }
                }
                .addOnFailureListener { exception ->
                    Log.e(
                        TAG,
                        "Scanner failed! ${exception?.localizedMessage ?: exception.toString()}"
                    )
                    exception.printStackTrace()
                }
                .addOnCanceledListener {
                    Log.e(TAG, "Scanner was cancelled!")
                }
                .addOnCompleteListener {
                    // Runs after success, failure or cancellation, so the frame and the detector
                    // client are released in every outcome.
                    image.close()
                    scanner.close()
                }
        } else {
            image.close()
        }
    }
}
