/*
 * Renders a campaign counter's button text as a centered label in a row, handing the shrink-to-fit
 * work to the tile view's AutoResizeText.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.stack.model.CampaignCounter

internal class ButtonTextRow(
    private val campaignCounter: CampaignCounter,
    private val buttonTextStyle: TextStyle,
    private val view: CampaignVisualizationTileView
) {
    // Button label that may shrink down to half of the style's font size.
    @Composable
    operator fun RowScope.invoke() {
        // A null buttonText becomes an empty label. With a 16sp style the allowed range runs from
        // 8sp to 16sp, and the padding sits inside the resizing text.
        view.AutoResizeText(
            campaignCounter.buttonText ?: "",
            CampaignVisualizationTileView.FontSizeRange(
                buttonTextStyle.fontSize / 2,
                buttonTextStyle.fontSize
            ),
            Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            TextAlign.Center,
            maxLines = 2,
            style = buttonTextStyle
        )
    }
}
