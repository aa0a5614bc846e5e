/*
 * Shows the info action button for a stack item and handles its tap. When a button factory is
 * given, Display builds a native Button of type INFO, wires its click to onClick and hosts it in
 * Compose through AndroidView. Otherwise it draws a circular outlined icon button whose colors
 * come from the campaign's app layout header. Both paths end in onClick, which reports the item to
 * the caller and then may send a campaign info deep link.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.actionbuttons.models

import android.content.Context
import android.widget.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.viewinterop.AndroidView
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconOutlinedButton
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.getColor
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationAppLayout
import com.evvorix.neodaysdk.features.deeplink.campaignInfoView
import com.evvorix.neodaysdk.util.NDButtonType

/**
 * The icon is a drawable resource id, loaded as a vector image only by the fallback button.
 */
class InfoActionButtonView(
    private val buttonFactory: ((Context, NDButtonType, SiteStyle) -> Button)?,
    private val stackDetailItem: StackDetailItem,
    private val deepLinkHandler: ((DeepLink) -> Unit)?,
    private val onClick: (StackDetailItem) -> Unit,
    private val icon: Int
): CampaignActionButtonView {

    @Composable
    override fun Display(siteStyle: SiteStyle) {
        // LocalContext.current is read here because composition locals can only be read inside a
        // composable.
        buttonFactory?.let { factory ->
            val button = factory(LocalContext.current, NDButtonType.INFO, siteStyle)
            button.setOnClickListener {
                // With no arguments this resolves to the member function onClick, not to the
                // constructor callback of the same name, so a tap on the native button also sends
                // the deep link.
                onClick()
            }
            AndroidView(
                factory = {
                    button
                }
            )
        } ?: run {
            // Used only when no buttonFactory was passed.
            DefaultView(siteStyle)
        }
    }

    @Composable
    private fun DefaultView(style: SiteStyle) {
        // If the visualization data, its app layout or the "appLayoutHeader" property is null,
        // this chain stops and no button is drawn at all.
        stackDetailItem.campaignVisualizationData()?.appLayout?.getPropertyAs("appLayoutHeader", CampaignVisualizationAppLayout.Header::class.java)?.let { appLayoutHeader ->
            CircleIconOutlinedButton(
                onClick = ::onClick,
                config = CircleIconButtonConfig
                    .makeWithSiteStyle(style)
                    .apply {
                        tint = Color(
                            style.getColor(
                                colorStyleMode = appLayoutHeader.buttonIconColorMode?.let {
                                    // The mode carries its own tint but takes the header's icon
                                    // color code. With no mode, colorStyleMode is null and only
                                    // colorString is used.
                                    ColorStyleMode(
                                        it.mode,
                                        it.tint,
                                        appLayoutHeader.buttonIconColor
                                    )
                                },
                                colorString = appLayoutHeader.buttonIconColor,
                                context = LocalContext.current
                            )
                        )
                        // Same pattern as the tint, using the header's background color and
                        // background color mode.
                        backgroundColor = Color(
                            style.getColor(
                                colorStyleMode = appLayoutHeader.buttonBackgroundColorMode?.let {
                                    ColorStyleMode(
                                        it.mode,
                                        it.tint,
                                        appLayoutHeader.buttonBackgroundColor
                                    )
                                },
                                colorString = appLayoutHeader.buttonBackgroundColor,
                                context = LocalContext.current
                            )
                        )
                    },
                imageVector = ImageVector.vectorResource(id = icon)
            )
        }
    }

    /**
     * The caller's callback always runs first; the deep link follows only when a handler was
     * given.
     */
    fun onClick() {
        onClick(stackDetailItem)
        // The instance may be null, so "campaignInstanceId" can map to null while "campaignId"
        // always holds the template's stack id.
        deepLinkHandler?.invoke(
            DeepLink(
                identifier = DeepLinkIdentifier.campaignInfoView,
                data = mapOf(
                    "campaignId" to stackDetailItem.template.stackId,
                    "campaignInstanceId" to stackDetailItem.instance?.stackInstanceId
                )
            )
        )
    }
}
