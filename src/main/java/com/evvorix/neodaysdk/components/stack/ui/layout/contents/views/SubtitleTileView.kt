/*
 * Shows the campaign's "instruction" text from the app layout data as an HTML or markdown tile,
 * styled by the site style. canDisplay and Display read the same property. Display then resolves
 * color and alignment from the other layout properties, and the font from the back-office
 * instruction tile font, before passing size, color and typeface to HtmlMarkdownView.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.HtmlMarkdownView
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.getColor
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.util.NDAlignment
import com.evvorix.neodaysdk.util.NeoDayContentPadding

internal class SubtitleTileView(
    private val stackDetailItem: StackDetailItem,
    private val siteStyle: SiteStyle,
    private val contentPadding: NeoDayContentPadding
) : CampaignTileView {

    override fun canDisplay(): Boolean {
        // A blank or whitespace-only instruction hides the tile, as does a null anywhere in the
        // chain.
        return !stackDetailItem.campaignVisualizationData()?.appLayout?.getProperty("instruction")?.asString.isNullOrBlank()
    }

    @Composable
    override fun Display() {
        val appLayout = stackDetailItem.campaignVisualizationData()?.appLayout ?: return
        // Display does not check for blank text again and relies on canDisplay for that.
        val instructionText = appLayout.getProperty("instruction")?.asString ?: return
        val instructionTextColorHex = appLayout.getProperty("instructionColor")?.asString
        // The mode's hex is replaced by instructionColor, which may be null. If
        // instructionColorMode is absent, the mode stays null and only the hex string reaches
        // getColor.
        val instructionTextColorMode = appLayout.getPropertyAs("instructionColorMode", ColorStyleMode::class.java)?.copy(
            hex = instructionTextColorHex
        )
        val instructionTextAlignment = appLayout.getPropertyAs("instructionAlignment", NDAlignment::class.java)?.toTextAlign()

        val context = LocalContext.current

        val textColor = Color(siteStyle.getColor(colorStyleMode = instructionTextColorMode, colorString = instructionTextColorHex, context = context))

        // The text style comes from the instruction tile font. Alignment falls back to left when
        // instructionAlignment is absent, and the resolved color replaces the font's color.
        val textStyle = siteStyle
            .getTextStyle(BackOfficeNonSuppliedConfig.instance.detailScreenInstructionTileFont, context)
            .setTextAlign(instructionTextAlignment ?: TextAlign.Left)
            .setColor(textColor)

        val typeface = siteStyle.getTypeface(BackOfficeNonSuppliedConfig.instance.detailScreenInstructionTileFont, context)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding.toPaddingValues()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // HtmlMarkdownView takes plain values rather than a TextStyle, so the font size is
            // passed as its float value and the color as an ARGB int.
            HtmlMarkdownView(
                text = instructionText,
                textSize = textStyle.fontSize.value,
                textColor = textStyle.color.toArgb(),
                typeface = typeface,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
