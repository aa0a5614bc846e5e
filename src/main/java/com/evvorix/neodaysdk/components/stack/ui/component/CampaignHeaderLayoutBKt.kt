/*
 * Renders a campaign header as a full-width box with a background colour. An optional cropped
 * image from the template's first image URL fills the box behind a padded column. The column holds
 * the trimmed title and, when present, an instruction rendered as HTML/markdown. Title and
 * instruction colours and alignment are read from the template's appLayout properties and resolved
 * through SiteStyle, while fonts and the background colour come from the
 * BackOfficeNonSuppliedConfig singleton.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import android.webkit.URLUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.HtmlMarkdownView
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.getColor
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign
import com.evvorix.neodaysdk.components.stack.model.StackTemplate
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig
import com.evvorix.neodaysdk.util.NDAlignment
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun CampaignHeaderLayoutB(
    stackTemplate: StackTemplate,
    siteStyle: SiteStyle,
    config: CampaignConfig?,
    contentPadding: PaddingValues,
    minHeight: Dp
) {
    // All styling below is resolved on every recomposition, before any layout is emitted.
    val context = LocalContext.current
    // --- Model mapping ---
    val appLayout = stackTemplate.visualisation?.appLayout

    val instruction: String? = stackTemplate.instruction

    val titleColor: String? = appLayout?.getProperty("titleColor")?.asString
    // When titleColorMode is present, its mode and tint are kept but its colour is replaced by
    // titleColor. The plain let (not ?.let) means getColor is still called with a null mode when
    // the property or appLayout is absent, passing titleColor on its own.
    val titleResolvedColor: Int =
        appLayout?.getPropertyAs("titleColorMode", ColorStyleMode::class.java)
            ?.let { ColorStyleMode(it.mode, it.tint, titleColor) }
            .let { siteStyle.getColor(it, titleColor, context) }
    // Falls back to TextAlign.Left whenever appLayout or the titleAlignment property is missing.
    val titleAlign =
        appLayout?.getPropertyAs("titleAlignment", NDAlignment::class.java)?.toTextAlign()
            ?: TextAlign.Left

    val instructionColor: String? = appLayout?.getProperty("instructionColor")?.asString
    // Resolved the same way as the title colour, using the instruction's own colour and mode
    // properties.
    val instructionResolvedColor =
        appLayout?.getPropertyAs("instructionColorMode", ColorStyleMode::class.java)
            ?.let { ColorStyleMode(it.mode, it.tint, instructionColor) }
            .let { siteStyle.getColor(it, instructionColor, context) }
    val instructionAlign =
        appLayout?.getPropertyAs(
            "instructionAlignment",
            NDAlignment::class.java
        )?.toTextAlign() ?: TextAlign.Left

    // The font comes from back-office config, and the per-template colour and alignment are then
    // layered onto it.
    val textStyleTitle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.campaignInfoScreenTitleFont, context
    ).setColor(Color(titleResolvedColor)).setTextAlign(titleAlign)


    val textStyleSubtitle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.campaignInfoScreenSubtitleFont, context
    ).setColor(Color(instructionResolvedColor)).setTextAlign(instructionAlign)

    // Fetched separately because HtmlMarkdownView takes a typeface rather than a TextStyle.
    val subtitleTypeface =
        siteStyle.getTypeface(
            BackOfficeNonSuppliedConfig.instance.campaignInfoScreenSubtitleFont, context
        )

    // Unlike the text colours, this ignores appLayout and always uses the configured header
    // colour.
    val backgroundColor = siteStyle.getColor(
        BackOfficeNonSuppliedConfig.instance.campaignInfoScreenHeaderBackgroundColor, context
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(backgroundColor)),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the first image is used. A missing or invalid URL draws no image, so the background
        // colour shows through. The image is emitted before the Column, so the text is drawn over
        // it.
        stackTemplate.images.firstOrNull()?.let { imageUrl ->
            if (URLUtil.isValidUrl(imageUrl)) {
                // matchParentSize sizes the image to the Box without affecting the Box's
                // measurement, so the header's height comes from the Column alone. The placeholder
                // appears while loading and on failure, but only if config supplies one.
                GlideImage(
                    imageModel = imageUrl,
                    modifier = Modifier.matchParentSize(),
                    requestOptions = {
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    },
                    contentScale = ContentScale.Crop,
                    loading = {
                        config?.placeholderImage?.let { CampaignDetailScreenThumbnailDefaultPlaceholder(it) }
                    },
                    failure = {
                        config?.placeholderImage?.let { CampaignDetailScreenThumbnailDefaultPlaceholder(it) }
                    })
            }
        }

        // heightIn comes before padding, so minHeight includes contentPadding. For example,
        // minHeight 200dp with 24dp vertical padding on each side leaves at least 152dp for the
        // content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .padding(contentPadding), verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stackTemplate.title.trim(),
                modifier = Modifier.fillMaxWidth(),
                style = textStyleTitle
            )

            // Blank instructions are skipped entirely, so no 16dp gap is added below the title.
            // The view takes raw values, so the font size is passed as its numeric value and the
            // colour as an ARGB int.
            instruction?.takeIf { it.isNotBlank() }?.let {
                HtmlMarkdownView(
                    text = it.trim(),
                    textSize = textStyleSubtitle.fontSize.value,
                    textColor = textStyleSubtitle.color.toArgb(),
                    typeface = subtitleTypeface,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
