/*
 * Holds string tag constants, one for each scanner UI element: the torch button, both mode views
 * and buttons, the manual entry field and arrow, and the permission alert.
 */
package com.evvorix.neodaysdk.components.scanner

class TestTag {
    companion object {
        const val torchLightButton = "torchLightButton"
        const val scanModeView = "scanModeView"
        const val manualEntryModeView = "manualEntryModeView"
        const val manualEntryTextField = "manualEntryTextField"
        const val manualEntryArrowButton = "manualEntryArrowButton"
        const val scanModeButton = "scanModeButton"
        const val manualEntryModeButton = "manualEntryModeButton"
        const val nativeAlertPermissionRequest = "nativeAlertPermissionRequest"
    }
}
