/*
 * Draws the terms section of a stack detail screen: a header with the terms icon and a localized
 * title, an underlined link that asks the caller to open the terms bottom sheet, and an optional
 * divider below. Colors, fonts and the divider thickness come from SiteStyle lookups keyed by
 * values on BackOfficeNonSuppliedConfig.instance, resolved with the current Android context. The
 * header and link appear only when the template's terms text has content. Otherwise the padded row
 * stays empty but still takes 64dp of height, and the divider is still drawn when showBottomBorder
 * is true.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextDecoration
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet

@Composable
fun StackTerms(
    siteStyle: SiteStyle,
    openSheet: (StackDetailBottomSheet) -> Unit,
    stackDetailItem: StackDetailItem,
    showBottomBorder: Boolean = true,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // The link color is resolved first and then passed to setColor on the style built from the
    // configured link font. The color comes from its own config key, separate from the font.
    val linkTextStyle: TextStyle = Color(
        siteStyle
            .getColor(
                colorStyleMode = BackOfficeNonSuppliedConfig.instance.detailScreenTCReadMoreLinkTextColor,
                context = context
            )
    )
        .let {
            siteStyle
                .getTextStyle(BackOfficeNonSuppliedConfig.instance.detailScreenTCReadMoreLinkTextFont, context)
            .setColor(it)
        }

    // The underlined variant is the only one the link uses.
    val linkTextStyleUnderlined: TextStyle = linkTextStyle.setTextDecoration(TextDecoration.Underline)

    val borderColor: Color = Color(
        siteStyle
            .getColor(
                colorStyleMode = BackOfficeNonSuppliedConfig.instance.campaignDetailScreenSectionBottomBorderColor,
                context = context
            )
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp, horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // isNullOrBlank skips the header and link for null, empty or whitespace-only terms.
            if (!stackDetailItem.template.terms.isNullOrBlank()) {
                // weight(1f) lets the title area take only the width left after the spacer and the
                // link are measured. A long title then wraps instead of pushing the link out of
                // the row.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    StackHeaderIconTitle(
                        icon = R.drawable.ic_terms,
                        title = NDLocalization.translationFor("campaign_detail_terms_title"),
                        siteStyle = siteStyle,
                        modifier = Modifier
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))

                Text(
                    text = NDLocalization.translationFor("campaign_detail_terms_read_title"),
                    modifier = Modifier.clickable {
                        // This component does not show the sheet itself; the caller decides how to
                        // present TermsBottomSheet.
                        openSheet(StackDetailBottomSheet.TermsBottomSheet)
                    },
                    style = linkTextStyleUnderlined
                )
            }
        }

        // The divider sits outside the padded row, so it spans the column's full width.
        if (showBottomBorder) {
            Divider(
                color = borderColor,
                thickness = BackOfficeNonSuppliedConfig.instance.campaignDetailScreenSectionBottomBorderWeight
            )
        }

    }

}
