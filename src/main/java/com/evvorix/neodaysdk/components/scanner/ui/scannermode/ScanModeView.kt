/*
 * Shows a back-camera preview with an overlay in the given color that leaves a rounded cutout and
 * a crosshair image, with optional top and bottom content and a torch button stacked on top.
 * ScanModeView gets the ProcessCameraProvider future, hands it to mgScanner, and on each
 * AndroidView update rebinds the camera: a Preview every time, plus an ImageAnalysis feeding an
 * analyzer from MGAnalyzerFactory only while mgScanner.isScanning() is true. Decoded strings reach
 * onResult through a coroutine in the composition's scope. The bound Camera is stored on
 * mgScanner.torchLight, which TorchLightButton is given.
 */
package com.evvorix.neodaysdk.components.scanner.ui.scannermode

import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.components.scanner.MGScanner
import com.evvorix.neodaysdk.components.scanner.MGScannerScreenDefaults
import com.evvorix.neodaysdk.components.scanner.analyzer.MGAnalyzerFactory
import com.evvorix.neodaysdk.components.scanner.ui.TorchLightButton
import java.util.concurrent.Executors
import kotlin.math.max
import kotlinx.coroutines.launch

/**
 * A way to display the camera preview and a scanning overlay
 * @param mgScanner The scanner instance for the current scanner
 * @param cameraPermissionState The camera permission state
 * @param rectSize The size of the cutout where we can scan a barcode
 * @param scannerScreenDefaults The default values for the scanner themes
 * @param topView Optional top view for the manual mode
 * @param bottomView Optional bottom view for the manual mode
 * @param onResult Callback has a barcode data after scan
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun ScanModeView(
    mgScanner: MGScanner,
    cameraPermissionState: PermissionState,
    rectSize: DpSize,
    scannerScreenDefaults: MGScannerScreenDefaults,
    topView: (@Composable ColumnScope.() -> Unit)? = null,
    bottomView: (@Composable ColumnScope.() -> Unit)? = null,
    onResult: (String) -> Unit
) {

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the Preview built in the latest update run; remembered so it survives recomposition,
    // and read back by bindToLifecycle below.
    val previewState = remember { mutableStateOf<Preview?>(null) }
    val scope = rememberCoroutineScope()
    val packageManager = context.packageManager
    // Rebuilt on every recomposition; a failure to bind to a back lens surfaces as an exception
    // caught in the binding block.
    val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
    // Remembered so every rebind reuses one analysis thread, and frames are analyzed one at a
    // time.
    val analyzerExecutor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(analyzerExecutor) {
        // Runs when ScanModeView leaves composition; shutdown accepts no new analysis tasks after
        // that.
        onDispose { analyzerExecutor.shutdown() }
    }
    // Called on every recomposition; the future completes with the process-wide camera provider.
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

    // set mgScanner the ProcessCameraProvider instance
    mgScanner.setCameraProvider(cameraProviderFuture)

    // If a different mgScanner instance is passed, the whole subtree, including the PreviewView
    // and its factory, is rebuilt instead of reused.
    key(mgScanner) {
        BoxWithConstraints(
            scannerScreenDefaults.manualModeScreenDefaults.backgroundColor.let { Modifier.background(it) }
                .testTag("scanModeView")
        ) {
            // The status is read here, so granting permission recomposes into the camera branch.
            if (cameraPermissionState.status.isGranted) {
                AndroidView(
                    factory = { ctx ->
                        PreviewView(ctx).apply {
                            // Fills the view and crops the overflow while keeping aspect ratio, so
                            // the centred cutout sits over the centre of the camera image.
                            scaleType = PreviewView.ScaleType.FILL_CENTER
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // COMPATIBLE renders through a TextureView, which composes with the
                            // Compose overlay drawn over it.
                            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                        }
                    },
                    update = {
                        cameraProviderFuture.addListener(
                            {
                                // Runs on the main executor once the provider future has
                                // completed, or at once if it already has; each update run adds
                                // one such listener and wires a fresh Preview to this
                                // PreviewView's surface.
                                val preview = Preview.Builder()
                                    .build()
                                preview.setSurfaceProvider(it.surfaceProvider)
                                previewState.value = preview
                                // Does not block, because the listener only runs after the future
                                // is done.
                                val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

                                try {
                                    // Removes use cases bound by earlier runs, so each run leaves
                                    // exactly the new Preview, and analysis if scanning, attached
                                    // to the lifecycle.
                                    cameraProvider.unbindAll()
                                    // Checked only when binding; a change in scanning state takes
                                    // effect on the next update run.
                                    if (mgScanner.isScanning()) {
                                        // The callback runs on analyzerExecutor's thread; the
                                        // scope is cancelled when ScanModeView leaves composition,
                                        // so results arriving after that are not delivered.
                                        val analyzer = MGAnalyzerFactory.build(mgScanner.type) { barcodeData ->
                                            // run the supplied callback on the main thread
                                            scope.launch {
                                                onResult(barcodeData)
                                            }
                                        }

                                        // KEEP_ONLY_LATEST drops frames that arrive while the
                                        // analyzer is busy, so analysis works on the newest frame
                                        // rather than a backlog.
                                        val imageAnalyzer = ImageAnalysis.Builder()
                                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                            .build()
                                        imageAnalyzer.setAnalyzer(analyzerExecutor, analyzer)

                                        // bindToLifecycle returns the Camera, which then starts
                                        // and stops with lifecycleOwner.
                                        mgScanner.torchLight.camera =
                                            cameraProvider.bindToLifecycle(
                                                lifecycleOwner, cameraSelector, previewState.value, imageAnalyzer
                                            )
                                    } else {
                                        mgScanner.torchLight.camera =
                                            cameraProvider.bindToLifecycle(
                                                lifecycleOwner, cameraSelector, previewState.value
                                            )
                                    }
                                } catch (exc: Exception) {
                                    // The error is only printed; torchLight.camera is not
                                    // reassigned in that case.
                                    exc.printStackTrace()
                                }
                            },
                            ContextCompat.getMainExecutor(context)
                        )
                    }
                )

                // Declared after the AndroidView, so it is drawn over the preview.
                OverlayLayer(
                    modifier = Modifier.matchParentSize(),
                    rectDpSize = rectSize,
                    color = scannerScreenDefaults.overlayColor,
                    decorColor = scannerScreenDefaults.crosshairColor
                )
            } else {
                // Without permission no camera is bound; the area is only filled with the overlay
                // color.
                Box(modifier = Modifier.matchParentSize().background(scannerScreenDefaults.overlayColor)) {}
            }

            // Layered over the preview and overlay, filling the whole box.
            Column(
                modifier = Modifier.fillMaxSize().align(Alignment.TopStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                topView?.invoke(this)
                // A transparent divider separating topView from the controls below; weight with
                // fill = false lets it take at most the remaining height without being forced to
                // fill it.
                Divider(
                    modifier = Modifier.fillMaxWidth().weight(1f, false),
                    color = Color.Transparent
                )

                // The torch button needs both a flash unit and a bound camera, and no camera is
                // bound without permission.
                if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) &&
                    cameraPermissionState.status.isGranted
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.End).wrapContentSize().padding(end = 24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        TorchLightButton(
                            mgScanner.torchLight, Modifier.testTag("torchLightButton"),
                            scannerScreenDefaults.torchLightButtonDefaults
                        )
                    }

                    // Transparent 16dp gap between the torch row and bottomView.
                    Divider(
                        modifier = Modifier.height(16.dp),
                        color = Color.Transparent
                    )
                }

                bottomView?.invoke(this)
            }
        }
    }
}

/**
 * Fills its area with color except a centred rounded cutout of rectDpSize, then draws the
 * crosshair image 40dp larger in each dimension, centred over the cutout.
 */
@Composable
private fun OverlayLayer(
    modifier: Modifier = Modifier,
    rectDpSize: DpSize,
    color: Color,
    decorColor: Color
) {

    val cornerRadius = 10.dp
    // Total growth per dimension, so 20dp on each side of the cutout.
    val barcodeDecoratorOffset = DpSize(40.dp, 40.dp)
    val barcodeDecoratorSize = DpSize(
        rectDpSize.width + barcodeDecoratorOffset.width,
        rectDpSize.height + barcodeDecoratorOffset.height
    )

    BoxWithConstraints(modifier = modifier) {
        // scanner cut out canvas layer
        Canvas(Modifier.matchParentSize()) {
            // Covers the whole canvas; the cutout is subtracted from it below.
            val boundingPath = Path().apply {
                addRect(
                    Rect(Offset.Zero, this@Canvas.size)
                )
            }

            // Converts dp to pixels with the canvas density.
            val rectSize = rectDpSize.toSize()
            // Centres the cutout; max clamps the offset at 0 when the cutout is larger than the
            // canvas. For a 400x800px canvas and a 200x100px cutout the offset is (100, 350); a
            // 500px-wide cutout on that canvas starts at x = 0 and overflows right.
            val rect = Rect(
                offset = Offset(
                    x = max((this@Canvas.size.width - rectSize.width) / 2f, 0F),
                    y = max((this@Canvas.size.height - rectSize.height) / 2f, 0F)
                ),
                size = rectSize
            )

            // Same rectangle with 10dp corners, converted to pixels for both radii.
            val clippingPath = Path().apply {
                addRoundRect(
                    RoundRect(
                        rect,
                        CornerRadius(
                            cornerRadius.toPx(),
                            cornerRadius.toPx()
                        )
                    )
                )
            }

            // final overlay path by removing cut out clipping path from bounding path
            drawPath(
                path = Path.combine(
                    operation = PathOperation.Difference,
                    path1 = boundingPath,
                    path2 = clippingPath
                ),
                color = color
            )
        }

        // cross-hair decorator
        val offsetX = max((maxWidth - barcodeDecoratorSize.width) / 2, 0.dp)
        // Same centring as the cutout, in dp from the box constraints. For maxWidth 360dp and a
        // 250dp cutout the decorator is 290dp wide and offsetX is 35dp, so its edges sit 20dp
        // outside the cutout's.
        val offsetY = max((maxHeight - barcodeDecoratorSize.height) / 2, 0.dp)

        // size comes before offset, so the image keeps the decorator size and offset only shifts
        // where it is drawn.
        Image(
            modifier = Modifier.size(barcodeDecoratorSize)
                .offset(offsetX, offsetY),
            painter = painterResource(id = R.drawable.ic_scanner_crosshair),
            contentDescription = "Crosshair",
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(decorColor)
        )
    }
}
