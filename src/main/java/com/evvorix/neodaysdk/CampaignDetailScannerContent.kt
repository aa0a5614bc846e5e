/*
 * Composable wrapper that asks the SDK to build a scanner screen with the given close and result
 * callbacks, then renders it.
 */
package com.evvorix.neodaysdk

import androidx.compose.runtime.Composable

internal open class CampaignDetailScannerContent(private val sdk: NeoDaySDK) {

    @Composable
    operator fun invoke(onClickClose: () -> Unit, onResult: (String) -> Unit) {
        sdk.makeScannerScreen(onClickClose = onClickClose, onResult = onResult)()
    }
}
