/*
 * Builds a themed description section: a padded block holding an info-icon header with a localized
 * title and the description text rendered through HtmlMarkdownView, optionally followed by a
 * full-width divider. Every color, text style and typeface comes from SiteStyle, looked up with
 * keys held by the BackOfficeNonSuppliedConfig singleton, so the section follows the detail-screen
 * theme settings.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.HtmlMarkdownView
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

@Composable
internal fun StackDescription(
    descriptionText: String,
    siteStyle: SiteStyle,
    showBottomBorder: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // SiteStyle lookups below all need an Android Context.
    val context = LocalContext.current
    // getColor yields a color Int, wrapped in a Compose Color so it can be set on the text style.
    val contentColor = Color(siteStyle.getColor(
        colorStyleMode = BackOfficeNonSuppliedConfig.instance.detailScreenContentColor,
        context = context)
    )

    // The typography's own color is replaced with the configured content color, so text color
    // comes from the color setting rather than the font setting.
    val contentTextStyle = siteStyle.getTextStyle(
        typographyStyleMode = BackOfficeNonSuppliedConfig.instance.detailScreenContentFont,
        context = context
    ).setColor(contentColor)

    // The border color is used only when showBottomBorder is true.
    val borderColor = Color(siteStyle.getColor(
        colorStyleMode = BackOfficeNonSuppliedConfig.instance.campaignDetailScreenSectionBottomBorderColor,
        context = context
    ))

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Padding sits on this inner column, not the outer one, so the divider below still spans
        // the unpadded width.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 32.dp),
        ) {
            StackHeaderIconTitle(
                icon = R.drawable.ic_info,
                title = NDLocalization.translationFor("campaign_detail_description_title"),
                siteStyle = siteStyle)

            Spacer(Modifier.height(16.dp))

            // HtmlMarkdownView takes plain values rather than a TextStyle: fontSize.value drops
            // the unit (16.sp passes 16f), and the typeface uses the same font key as
            // contentTextStyle so size and face match.
            HtmlMarkdownView(
                text = descriptionText,
                textSize = contentTextStyle.fontSize.value,
                textColor = contentTextStyle.color.toArgb(),
                typeface = siteStyle.getTypeface(
                    typographyStyleMode = BackOfficeNonSuppliedConfig.instance.detailScreenContentFont,
                    context = context)
            )

        }
        if (showBottomBorder) {
            Divider(
                color = borderColor,
                thickness = BackOfficeNonSuppliedConfig.instance.campaignDetailScreenSectionBottomBorderWeight
            )
        }
    }
}
