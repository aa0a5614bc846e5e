/*
 * Renders the body of the terms bottom sheet: a header row with a localized title and a close
 * button, an optional divider, then the stack template's terms as scrollable HTML/markdown text.
 * Every color, font, and the divider's visibility and thickness are looked up on the site style
 * using keys from the back-office config. The close button just calls onClose; the sheet itself is
 * shown and hidden by the caller.
 */
package com.evvorix.neodaysdk.components.stack.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.HtmlMarkdownView
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconOutlinedButton
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stack.model.StackTemplate

@Composable
fun TermsSheetContent(
    stackTemplate: StackTemplate,
    siteStyle: SiteStyle,
    onClose: () -> Unit
) {
    // The site style needs the context to resolve colors, text styles and the typeface below.
    val context = LocalContext.current
    val titleColor =
        Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.termsTitleColor, context))
    // Uses the configured terms title font, with its color replaced by the resolved title color.
    val titleTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.termsTitleFont,
        context
    ).setColor(titleColor)
    val contentColor =
        Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.termsContentTextColor, context))
    val contentTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.termsContentTextFont,
        context
    ).setColor(contentColor)
    // The divider color comes from the campaign detail screen's section border setting, not from a
    // terms-specific one.
    val borderColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.campaignDetailScreenSectionBottomBorderColor, context))

    // Height is applied before padding, so the 400dp includes the 24dp inset on each side and
    // content gets 352dp; long terms scroll inside this box instead of growing the sheet.
    Surface(modifier = Modifier
        .height(400.dp)
        .padding(24.dp), color = Color.Transparent) {
        Column {
            Row(
                modifier = Modifier.padding(bottom = 24.dp), horizontalArrangement = Arrangement.spacedBy(
                    16.dp
                ), verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = NDLocalization.translationFor("campaign_detail_terms_title"),
                    modifier = Modifier.weight(1f),
                    style = titleTextStyle
                )
                CircleIconOutlinedButton(onClose, config = CircleIconButtonConfig.makeWithSiteStyle(siteStyle), imageVector = Icons.Default.Close)
            }
            if (BackOfficeNonSuppliedConfig.instance.campaignInfoShowBottomBorder) {
                Divider(color = borderColor, thickness = BackOfficeNonSuppliedConfig.instance.campaignDetailScreenSectionBottomBorderWeight)
            }
            Spacer(modifier = Modifier.height(24.dp))
            // With no terms, only the header, optional divider and spacer are shown.
            stackTemplate.terms?.let { terms ->
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // The view takes raw values, so the style is split apart: fontSize.value drops
                    // the unit, and the color becomes an ARGB int. The typeface is resolved from
                    // the same font key as contentTextStyle.
                    HtmlMarkdownView(
                        text = terms,
                        textSize = contentTextStyle.fontSize.value,
                        textColor = contentTextStyle.color.toArgb(),
                        typeface = siteStyle.getTypeface(BackOfficeNonSuppliedConfig.instance.termsContentTextFont, context),
                    )
                }
            }
        }
    }
}
