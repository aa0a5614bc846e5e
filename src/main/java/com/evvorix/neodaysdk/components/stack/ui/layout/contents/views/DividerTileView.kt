/*
 * Draws a themed horizontal divider tile. The optional colour mode decides whether the tile can
 * show at all. Display resolves that mode through the site style against the current Android
 * context, pads a top-start Column by the content padding, and places a Divider of the given
 * thickness inside it.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.util.NeoDayContentPadding

/**
 * A horizontal dividing line that can be used to separate other components
 */
internal class DividerTileView(
    siteStyle: SiteStyle,
    contentPadding: NeoDayContentPadding,
    color : ColorStyleMode?,
    thickness: Int = 1,
) : CampaignTileView {

    private val siteStyle = siteStyle
    private val thickness = thickness
    private val contentPadding = contentPadding
    private val color = color

    override fun canDisplay(): Boolean {
        // A null colour mode leaves nothing to resolve, so the tile reports itself not
        // displayable.
        return color != null
    }

    @Composable
    override fun Display() {
        // Display repeats the null check, so a call on a colourless tile draws nothing. The check
        // also lets color be used as non-null below.
        if(color != null) {
            // This local color shadows the field and wraps getColor's result as a Compose Color.
            val color = Color(siteStyle.getColor(color, LocalContext.current))
            val modifier = Modifier.padding(contentPadding.toPaddingValues())
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // thickness is taken as dp, so the default of 1 gives a one-dp line.
                Divider (
                    color = color,
                    thickness = thickness.dp,
                )
            }
        }

    }
}
