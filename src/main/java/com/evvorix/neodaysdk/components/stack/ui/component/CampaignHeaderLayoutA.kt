/*
 * Renders a campaign detail header in Jetpack Compose: a full-width box whose background is the
 * stack template's first image, loaded through Glide or replaced by a drawable placeholder, with a
 * bottom-aligned gradient column holding the title and a subtitle on top. Text colors and fonts
 * come from BackOfficeNonSuppliedConfig.instance entries, resolved through SiteStyle with the
 * local context. The subtitle's entries depend on the campaign subtitle type. The image is sized
 * with matchParentSize, so the box's height comes from the text column, which is at least
 * minHeight.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import android.webkit.URLUtil
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign
import com.evvorix.neodaysdk.components.stack.model.StackTemplate
import com.evvorix.neodaysdk.components.stack.ui.CampaignSubtitleType
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig
import com.skydoves.landscapist.glide.GlideImage

/**
 * Config may be null; every use falls back to the Instruction subtitle type or skips the
 * placeholder.
 */
@Composable
fun CampaignHeaderLayoutA(
    stackTemplate: StackTemplate,
    siteStyle: SiteStyle,
    config: CampaignConfig?,
    minHeight: Dp,
    contentPadding: PaddingValues,
) {
    val context = LocalContext.current
    val titleColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.detailScreenTitleColor, context))
    val titleStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.detailScreenTitleFont, context).setColor(titleColor).setTextAlign(TextAlign.Left)

    // Null config or null subtitle type both resolve to Instruction, so at least the style lookup
    // below always has a type.
    val campaignSubtitleType = config?.campaignSubtitleType ?: CampaignSubtitleType.Instruction()

    // Declared without initializers so each branch assigns them once; Kotlin's definite-assignment
    // check needs the final else for any other subtype.
    val subtitleColor: ColorStyleMode?
    val subtitleFont: TypographyStyleMode
    if(campaignSubtitleType is CampaignSubtitleType.Instruction){
        subtitleColor = BackOfficeNonSuppliedConfig.instance.detailScreenInstructionColor
        subtitleFont = BackOfficeNonSuppliedConfig.instance.detailScreenInstructionFont
    } else if (campaignSubtitleType is CampaignSubtitleType.StartEndPeriod) {
        subtitleColor = BackOfficeNonSuppliedConfig.instance.detailScreenPeriodColor
        subtitleFont = BackOfficeNonSuppliedConfig.instance.detailScreenPeriodFont
    }  else {
        subtitleColor = BackOfficeNonSuppliedConfig.instance.detailScreenInstructionColor
        subtitleFont = BackOfficeNonSuppliedConfig.instance.detailScreenInstructionFont
    }

    val subtitleColorValue = Color(siteStyle.getColor(subtitleColor, context))
    val subtitleStyle = siteStyle.getTextStyle(subtitleFont, context).setColor(subtitleColorValue).setTextAlign(TextAlign.Left)

    // The gradient stays transparent over the top 40% of the column, then darkens to 80%-opaque
    // black at the bottom edge, where the text sits.
    val brush = Brush.verticalGradient(
        0.4f to Color.Transparent,
        1.0f to Color.Black.copy(alpha = 0.8f)
    )

    // Only the first image is used; an empty list gives null and goes to the placeholder branch.
    val thumbnail = stackTemplate.images.firstOrNull()
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // A string that URLUtil does not accept as a URL is not passed to Glide; the placeholder
        // is shown instead.
        if (thumbnail != null && URLUtil.isValidUrl(thumbnail)) {
            // matchParentSize fills the box without adding to its measured size.
            // DiskCacheStrategy.ALL lets Glide cache the image on disk.
            GlideImage(
                imageModel = stackTemplate.images.first(),
                modifier = Modifier.matchParentSize(),
                requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) },
                contentScale = ContentScale.Crop,
                loading = {
                    config?.placeholderImage?.let {
                        // The loading and failure slots show the same placeholder; with no
                        // placeholder configured they draw nothing.
                        CampaignDetailScreenThumbnailDefaultPlaceholder(
                            placeholder = it,
                            modifier = Modifier.matchParentSize()
                        )
                    }
                },
                failure = {
                    config?.placeholderImage?.let {
                        CampaignDetailScreenThumbnailDefaultPlaceholder(
                            placeholder = it,
                            modifier = Modifier.matchParentSize()
                        )
                    }
                },
            )
        } else {
            // With no valid image and no placeholder, only the gradient column is drawn.
            config?.placeholderImage?.let {
                CampaignDetailScreenThumbnailDefaultPlaceholder(
                    placeholder = it,
                    modifier = Modifier.matchParentSize()
                )
            }
        }


        val title = stackTemplate.title
        // heightIn sets the minimum height and Arrangement.Bottom pushes the inner column to the
        // bottom. The gradient covers the whole column area, not just the text.
        Column(
            modifier = Modifier
                .background(brush = brush)
                .fillMaxWidth()
                .heightIn(min = minHeight),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp),
                    style = titleStyle,
                    text = title
                )

                val subtitleType = config?.campaignSubtitleType ?: CampaignSubtitleType.Instruction()
                StackSubtitleTypeContent(
                    stackTemplate = stackTemplate,
                    subtitleType = subtitleType,
                    textStyle = subtitleStyle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp),
                )
            }




        }
    }
}

/**
 * Draws a drawable resource, cropped to fill the bounds the caller's modifier gives it.
 */
@Composable
fun CampaignDetailScreenThumbnailDefaultPlaceholder(
    @DrawableRes placeholder: Int,
    modifier: Modifier = Modifier
) {
    // A null contentDescription marks the image as decorative, so accessibility services skip it.
    Image(
        painter = painterResource(id = placeholder),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
