/*
 * Shows a lottery prize as a full-screen column: a scrolling list holding a 228dp image header
 * with a close button, then the prize title and text, and below it an action button that stays in
 * place. The title and text styles are built from the site style using keys read from
 * BackOfficeNonSuppliedConfig.instance, then handed to prizeDetails. The dismiss callback drives
 * the close button, and it also drives the bottom button when no separate button callback is
 * given.
 */
package com.evvorix.neodaysdk.components.mglottery.component

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconOutlinedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.mglottery.model.LotteryPrize
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.skydoves.landscapist.CircularReveal
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun LotteryDrawResultScreen(
    prize: LotteryPrize,
    siteStyle : SiteStyle,
    buttonText : String,
    onDismissButtonClick : () -> Unit,
    onButtonClick: (() -> Unit)?){

    // The site style needs the Android context to look up colours and text styles, so it is read
    // once here and passed to each lookup.
    val context = LocalContext.current
    // The colour value that getColor returns is wrapped into a Compose Color, and setColor then
    // applies it to the matching text style.
    val prizeTitleColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.lotteryDrawPrizeTitleColor,
            context
        )
    )

    val prizeTitleFont = siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.lotteryDrawPrizeTitleFont,
            context
        ).setColor(prizeTitleColor)

    val prizeTextColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.lotteryDrawPrizeTextColor,
            context
        )
    )

    val prizeTextFont = siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.lotteryDrawPrizeTextFont,
            context
        ).setColor(prizeTextColor)




    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f) gives the list all the height left over after the bottom button column is
        // measured, so the button stays visible and only the list scrolls.
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {

            item () {
                // The Box stacks its children in order: the image is drawn first and the
                // close-button row on top of it. The height is fixed at 228dp, so the details sit
                // in the same place whether or not an image is shown.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(228.dp)
                        ,
                    contentAlignment = Alignment.TopStart
                )
                {


                    // A null, empty or whitespace-only image URL skips the image. The 228dp area
                    // then stays empty apart from the close button.
                    if (!prize.prizeData.image.isNullOrBlank()){
                        // Crop scales the image to fill the whole 228dp area, cutting off whatever
                        // overflows. The image fades in with a 500 ms circular reveal.
                        GlideImage(
                            imageModel = prize.prizeData.image,
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(228.dp),
                            contentScale = ContentScale.Crop,
                            circularReveal = CircularReveal(duration = 500)
                        )
                    }


                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The weighted Spacer takes all the free width in the row, which pushes
                        // the close button to the end edge.
                        Spacer(Modifier.weight(weight = 1F))
                        CircleIconOutlinedButton(
                            onClick = onDismissButtonClick,
                            config = CircleIconButtonConfig.makeWithSiteStyle(siteStyle),
                            imageVector = Icons.Default.Close
                        )
                    }

                }



            }


            // The details are a second item in the same list, so they scroll together with the
            // image header.
            item () {
                prizeDetails(prize,prizeTitleFont,prizeTextFont,siteStyle, context)
            }
        }

        // This column sits outside the LazyColumn, so it never scrolls. Its 32dp bottom padding
        // keeps the button clear of the screen edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp, 16.dp, 16.dp, 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // If onButtonClick is null, the Elvis operator falls back to onDismissButtonClick, so
            // passing null makes both buttons dismiss the screen.
            val onClick = onButtonClick ?: onDismissButtonClick

            ContainedButton(
                buttonText,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                config = ContainedButtonConfig.makeWithSiteStyle(siteStyle)
            )

        }

    }


}

/**
 * The prize's title and text under its image; a missing value is left out.
 */
@Composable
private fun prizeDetails(
    prize: LotteryPrize,
    titleTextStyle: TextStyle,
    textStyle: TextStyle,
    siteStyle: SiteStyle,
    context: Context
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null title or null prize text is skipped. An empty string still produces a Text and
        // keeps its place in the 8dp spacing.
        prize.prizeData.title?.let { Text(text = it, style = titleTextStyle) }
        prize.prizeData.prizeText?.let { Text(text = it, style = textStyle) }
    }
}
