/*
 * Shows the back camera's preview and streams its frames through one analyzer on the main thread
 * into an ML Kit barcode scanner. CameraX's provider arrives asynchronously, so the use cases are
 * bound only once its future completes. The scanned flag, shared by the analyzer and the result
 * step, lets only one barcode end the screen. onDestroy releases the camera and the scanner.
 */
package com.elvatix.torrid.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

/**
 * Full-screen camera scanner started for result (request code 12345) from BaseActivity. The first
 * barcode read ends the screen with RESULT_OK and the code's raw value in the "barcode" extra; back
 * ends it cancelled.
 */
class BarcodeScanningActivity : CommonBaseActivity() {

    private lateinit var previewView: PreviewView
    private var scanner: BarcodeScanner? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Frames already handed to ML Kit can still succeed after the first read, so this flag drops
     * later frames and a second result.
     */
    private var scanned = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        previewView = PreviewView(this)
        setContentView(previewView)
        scanner = BarcodeScanning.getClient()
        bindCamera()
    }

    private fun bindCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            // The listener runs only once the future is done, so get() does not wait here.
            val provider = providerFuture.get()
            cameraProvider = provider
            val preview = Preview.Builder().build().apply { setSurfaceProvider(previewView.surfaceProvider) }
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            analysis.setAnalyzer(ContextCompat.getMainExecutor(this)) { analyze(it) }
            // Clears any earlier binding so the preview and analysis use cases are not bound
            // twice.
            provider.unbindAll()
            provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, ContextCompat.getMainExecutor(this))
    }

    /** Every frame is closed once ML Kit is done with it, or the analyzer gets no more frames. */
    @OptIn(ExperimentalGetImage::class)
    private fun analyze(imageProxy: ImageProxy) {
        val frame = imageProxy.image
        if (scanned || frame == null) {
            imageProxy.close()
            return
        }
        // The rotation lets ML Kit read barcodes in a sideways frame.
        val input = InputImage.fromMediaImage(frame, imageProxy.imageInfo.rotationDegrees)
        // The frame closes when the scan completes, or at once if there is no scanner.
        scanner?.process(input)
            ?.addOnSuccessListener { barcodes -> barcodes.firstOrNull()?.rawValue?.let { onBarcode(it) } }
            ?.addOnCompleteListener { imageProxy.close() }
            ?: imageProxy.close()
    }

    private fun onBarcode(value: String) {
        if (scanned) return
        scanned = true
        setResult(RESULT_OK, Intent().putExtra("barcode", value))
        finish()
    }

    override fun onDestroy() {
        // Releases the camera before the scanner is closed.
        cameraProvider?.unbindAll()
        scanner?.close()
        super.onDestroy()
    }
}
