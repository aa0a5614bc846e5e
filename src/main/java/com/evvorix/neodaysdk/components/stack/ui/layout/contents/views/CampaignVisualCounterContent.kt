/*
 * Draws one campaign counter row: an optional image, the count number, the counter text that
 * shrinks to fit, and an optional action button. The number is read from the shared count state
 * during composition. A write to that state, for instance by fetchCampaignCount, redraws the
 * number. A null value, before or after a fetch, shows the placeholder instead. The image and the
 * button each appear only when the counter data allows them.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.stack.model.CampaignCounter
import com.skydoves.landscapist.glide.GlideImage

@Suppress("FunctionName")
internal class CampaignVisualCounterContent(
    private val campaignCounter: CampaignCounter,
    private val count: MutableState<String?>,
    private val counterNumberPlaceholder: String,
    private val campaignCounterNumberTextStyle: TextStyle,
    private val campaignCounterTextStyle: TextStyle,
    private val view: CampaignVisualizationTileView,
    private val buttonConfig: ContainedButtonConfig,
    private val buttonColors: ButtonColors,
    private val buttonTextStyle: TextStyle
) {

    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image shows only for a non-null, non-blank source. The spacer sits inside the
            // let block, so no 8dp gap is left when the image is missing.
            campaignCounter.image?.data?.source?.takeIf { it.isNotBlank() }?.let { url ->
                GlideImage(
                    imageModel = url,
                    modifier = Modifier.size(32.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // This reads count.value inside composition, so the text updates when the state
            // changes. A null value falls back to counterNumberPlaceholder.
            Text(
                text = count.value ?: counterNumberPlaceholder,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = campaignCounterNumberTextStyle
            )
            Spacer(modifier = Modifier.width(8.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The font range runs from half the style's size up to the full size, so a 16.sp
                // style gives 8.sp to 16.sp. A missing counterText becomes an empty string.
                view.AutoResizeText(
                    text = campaignCounter.counterText ?: "",
                    range = CampaignVisualizationTileView.FontSizeRange(
                        campaignCounterTextStyle.fontSize / 2,
                        campaignCounterTextStyle.fontSize
                    ),
                    modifier = Modifier.weight(1f, campaignCounter.canShowButton()),
                    style = campaignCounterTextStyle,
                    maxLines = 2,
                )
                if (campaignCounter.canShowButton()) {
                    Spacer(modifier = Modifier.width(16.dp))
                    // The button is at most 116dp wide and 44dp tall, with zero content padding.
                    // Taps go to a DeepLinkTap built from the same counter and view, and its label
                    // is drawn by ButtonTextRow.
                    Button(
                        modifier = Modifier
                            .widthIn(max = 116.dp)
                            .height(44.dp),
                        onClick = DeepLinkTap(campaignCounter, view),
                        content = {
                            with(ButtonTextRow(
                                campaignCounter = campaignCounter,
                                buttonTextStyle = buttonTextStyle,
                                view = view,
                            )) { invoke() }
                        },
                        shape = buttonConfig.shape,
                        colors = buttonColors,
                        elevation = buttonConfig.elevation,
                        enabled = true,
                        contentPadding = PaddingValues(0.dp)
                    )
                }
            }
        }
    }
}
