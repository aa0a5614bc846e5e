/*
 * Draws the header of a lottery entries screen: an optional back-button row, a title, and fixed
 * spacing above and below the title. The title's colour and font are looked up through
 * BackOfficeNonSuppliedConfig.instance and the site style on every recomposition.
 */
package com.evvorix.neodaysdk.components.mglottery.campaign_details_tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.NavigateBackButton
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

@Composable()
fun LotteryEntryScreenHeader(text:String,siteStyle: SiteStyle,showBackButton: Boolean = true,onTapBackButton: () -> Unit) {

    val context = LocalContext.current

    // The colour is resolved first because setColor below applies it to the font's text style.
    val headerTextcolor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.lotteryEntriesHeaderColor,context))

    val headerTextFont = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.lotteryEntriesHeaderFont,context).setColor(headerTextcolor)

    // When this is false, no row is emitted and the header starts at the top spacer, so
    // onTapBackButton is still required but never called.
    if(showBackButton) {

        //Main Navigation bar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 8.dp, top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            NavigateBackButton(siteStyle = siteStyle, onClick = onTapBackButton)
        }
    }

    // The spacers and text are emitted without a wrapping container, so the caller's parent layout
    // decides how they stack. The title's 14 dp start padding is separate from the row's 8 dp
    // start padding.
    Spacer(modifier = Modifier.height(14.dp))

    Text(
        text = text,
        modifier = Modifier.padding(start = 14.dp),
        style = headerTextFont
    )

    // This 24 dp gap separates the title from whatever content the caller places next.
    Spacer(modifier = Modifier.height(24.dp))
}
