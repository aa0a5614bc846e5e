/*
 * Contract for a scanner controller: scanning flag, start and stop, torch control, and the camera
 * provider it holds.
 */
package com.evvorix.neodaysdk.components.scanner

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

interface IMGScanning {
    fun isScanning(): Boolean
    fun start()
    fun stop()
    fun toggleTorchLight(isOn: Boolean)
    fun setCameraProvider(cameraProvider: ListenableFuture<ProcessCameraProvider>)
}
