/*
 * Implements the scanner contract with Compose state, so composables that read the scanning flag
 * or the mode recompose when either changes. Torch calls are passed to the TorchLight it owns.
 * Stopping and replacing the provider both unbind every use case from the stored camera provider.
 */
package com.evvorix.neodaysdk.components.scanner

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.common.util.concurrent.ListenableFuture

class MGScanner(val type: MGScannerType) : IMGScanning {
    val torchLight = TorchLight()
    var scannerMode by mutableStateOf(MGScannerMode.SCAN)
    private var scanningState = mutableStateOf(false)
    private var cameraProvider: ListenableFuture<ProcessCameraProvider>? = null

    override fun isScanning(): Boolean = scanningState.value

    override fun start() {
        scanningState.value = true
    }

    override fun stop() {
        scanningState.value = false
        // Waits on the future for the provider, then detaches all bound use cases; nothing happens
        // if no provider was set.
        cameraProvider?.get()?.unbindAll()
    }

    override fun toggleTorchLight(isOn: Boolean) {
        torchLight.toggleTorchLight(isOn)
    }

    override fun setCameraProvider(cameraProvider: ListenableFuture<ProcessCameraProvider>) {
        this.cameraProvider?.get()?.unbindAll()
        this.cameraProvider = cameraProvider
    }
}
