/*
 * Renders a campaign's title as a full-width text tile, styled from the campaign's app layout
 * properties and the site style. canDisplay admits the tile only when there is a non-blank title.
 * Display reads the title color, color mode and alignment from the layout, builds a text style
 * from them, and draws the title inside a padded column.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.getColor
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.util.NDAlignment
import com.evvorix.neodaysdk.util.NeoDayContentPadding

internal class TitleTileView(
    private val stackDetailItem: StackDetailItem,
    private val siteStyle: SiteStyle,
    private val contentPadding: NeoDayContentPadding
) : CampaignTileView {

    /**
     * A title made only of spaces, such as "  ", counts as blank, so the tile reports that it
     * cannot display.
     */
    override fun canDisplay(): Boolean {
        return stackDetailItem.template.title.isNotBlank()
    }

    @Composable
    override fun Display() {
        val context = LocalContext.current
        // When the campaign has no visualization data, appLayout is null and every lookup below
        // falls back: there is no color hex or mode, and the text is aligned left.
        val appLayout = stackDetailItem.campaignVisualizationData()?.appLayout
        val titleColorHex = appLayout?.getProperty("titleColor")?.asString
        // The configured color mode is rebuilt so that it carries the title's own color value.
        val titleColorMode = appLayout?.getPropertyAs("titleColorMode", ColorStyleMode::class.java)?.let {
            ColorStyleMode(it.mode, it.tint, titleColorHex)
        }
        // If there is no layout or it does not set titleAlignment, the text is aligned left.
        val textAlign = appLayout?.getPropertyAs("titleAlignment", NDAlignment::class.java)?.toTextAlign() ?: TextAlign.Left
        val color = Color(siteStyle.getColor(titleColorMode, titleColorHex, context))
        // The font comes from the shared back-office config, and the alignment and color are
        // applied on top of it.
        val textStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.detailScreenTitleTileFont, context)
            .setTextAlign(textAlign)
            .setColor(color)

        Column(
            modifier = Modifier
                .padding(contentPadding.toPaddingValues())
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Text fills the column width so that the chosen alignment spans the whole tile.
            Text(text = stackDetailItem.template.title, modifier = Modifier.fillMaxWidth(), style = textStyle)
        }
    }

}
