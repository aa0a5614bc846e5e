/*
 * Drives the camera torch and mirrors its state in Compose state.
 */
package com.evvorix.neodaysdk.components.scanner

import androidx.camera.core.Camera
import androidx.compose.runtime.mutableStateOf

class TorchLight : ITorchLight {
    var camera: Camera? = null
    private var torchLightState = mutableStateOf(false)

    override fun isTorchLightOn(): Boolean = torchLightState.value
    override fun start() = toggleTorchLight(true)
    override fun stop() = toggleTorchLight(false)

    fun toggleTorchLight(isOn: Boolean) {
        // With no camera assigned, the call is skipped and the state is left unchanged; otherwise
        // the state updates when the request is issued, not when it completes.
        camera?.cameraControl?.enableTorch(isOn)?.run {
            torchLightState.value = isOn
        }
    }
}
