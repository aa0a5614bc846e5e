/*
 * Draws a section-header row with an icon followed by a title, both in one color. The color and
 * font come from the detail-screen section-title settings on the BackOfficeNonSuppliedConfig
 * singleton and are resolved through SiteStyle with the current Android context. That color is
 * then set on the text style and used as the icon's tint.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

/**
 * Renders a small Icon + Title row used as a section header.
 * The icon is tinted with the same color as the title.
 */
@Composable
fun StackHeaderIconTitle(
    icon: Int,
    title: String,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val primaryColor = Color(
        siteStyle.getColor(
            colorStyleMode = BackOfficeNonSuppliedConfig.instance.detailScreenSectionTitleColor,
            context
        )
    )
    // The font's own color is replaced by primaryColor through setColor, so title and icon always
    // match.
    val textStyle = siteStyle.getTextStyle(
        typographyStyleMode = BackOfficeNonSuppliedConfig.instance.detailScreenSectionTitleFont,
        context = context
    )
        .setColor(primaryColor)

    // Places an 8 dp gap between icon and title, packs both at the start and centers them
    // vertically.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The tint filter recolors the drawable with primaryColor, replacing its original colors.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "icon",
            colorFilter = ColorFilter.tint(primaryColor)
        )
        Text(
            text = title,
            style = textStyle
        )
    }
}
