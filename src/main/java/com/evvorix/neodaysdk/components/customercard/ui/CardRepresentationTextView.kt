/*
 * Draws the text layer of a customer card inside a Box: a top row with the tier name and logo on
 * the left and the state, clock and expiry on the right, and an identifier strip at the bottom.
 * The public composable builds the rows and hands the identifier to the private strip composable.
 * The state text and the expiry text report overflow through onTextLayout into two remembered
 * flags. Each flag limits the other block to one line on the next composition. Line heights, logo
 * height and the strip colour come from BackOfficeNonSuppliedConfig.instance, and the text styles
 * come from the caller.
 */
package com.evvorix.neodaysdk.components.customercard.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.customercard.model.CardState
import com.evvorix.neodaysdk.components.customercard.model.CustomerCard
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.skydoves.landscapist.glide.GlideImage

/**
 * It is declared on BoxScope because the Column is placed with align(Alignment.TopStart), so it
 * can only be called inside a Box.
 */
@Composable
fun BoxScope.CardRepresentationTextView(customerCard: CustomerCard,
                                                   tierTextStyle: TextStyle,
                                                   identifierTextStyle: TextStyle,
                                                   stateTextStyle: TextStyle,
                                                   clockTextStyle: TextStyle,
                                                   customerCardTextBlocked: TextStyle,
                                                   expirationLabelTextStyle: TextStyle,
                                                   expirationDateTextStyle: TextStyle,
                                                   siteStyle: SiteStyle)
{
    // This flag is keyed on stateText, so it resets to false whenever the text changes, and the
    // new text is first measured with no limit taken from the old text.
    var cardStateTextOverflow by remember(customerCard.stateText) { mutableStateOf(false)}
    // This flag has no key, so it keeps its value until CustomerCardExpiration reports a new
    // layout.
    var cardExpirationTextOverflow by remember { mutableStateOf(false)}

    // The Column fills the full height so that the weighted Row takes whatever height the
    // identifier strip leaves, which pins the strip to the bottom edge.
    Column(modifier = Modifier
        .align(Alignment.TopStart)
        .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 40.dp)
        .fillMaxHeight()
        .testTag("CardRepresentationTextView"),
        verticalArrangement = Arrangement.spacedBy(
            2.dp,
            Alignment.Top
        ),
        horizontalAlignment = Alignment.Start) {
        // weight(1f) measures this Row after the unweighted code view, so it takes all of the
        // remaining height.
        Row(
            Modifier
                .weight(1f)
                .fillMaxWidth(),
            Arrangement.spacedBy(16.dp, Alignment.Start),
            Alignment.Top){
            // With no tier, the right column is the only weighted child, and its 0.5 weight out of
            // a 0.5 total gives it the whole row width.
            if (customerCard.cardTier!=null){
                Column(modifier = Modifier
                        .weight(0.5f),
                        verticalArrangement = Arrangement.spacedBy(
                            2.dp,
                            Alignment.Top
                        ),
                        horizontalAlignment = Alignment.Start) {
                    // Because softWrap is false, the text breaks only at explicit newlines, so a
                    // second line appears only when the name contains one; otherwise the text is
                    // cut with an ellipsis at the column width.
                    Text(customerCard.cardTier.name,
                        style = tierTextStyle,
                        lineHeight = BackOfficeNonSuppliedConfig.instance.customerCardTierNameTextLineHeight,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2)
                    // An empty source skips the image, and the name stays alone. The logo takes at
                    // most half the column width and its height is capped by the config value.
                    if(customerCard.cardTier.image.source.isNotEmpty())
                    {
                        GlideImage(imageModel = customerCard.cardTier.image.source,
                            modifier = Modifier
                                .heightIn(max = BackOfficeNonSuppliedConfig.instance.customerCardTierLogoHeight)
                                .fillMaxWidth(0.5f),
                            contentScale = ContentScale.Fit,
                            alignment = Alignment.CenterStart)
                    }
                }
            }
            Column(modifier = Modifier
                .weight(0.5f),
                verticalArrangement = Arrangement.spacedBy(
                    2.dp,
                    Alignment.Top
                ),
                horizontalAlignment = Alignment.End){
                // When the state text is blank, no Text is emitted, so cardStateTextOverflow keeps
                // its reset value of false.
                if (customerCard.stateText.isNotBlank()){
                    // Blocked cards get the blocked style. hasVisualOverflow is true when the text
                    // was ellipsized or exceeds its bounds, and writing it to state triggers
                    // another composition pass.
                    Text(customerCard.stateText,
                        style = if(customerCard.state == CardState.blocked) customerCardTextBlocked else stateTextStyle,
                        lineHeight = BackOfficeNonSuppliedConfig.instance.customerCardTextLineHeight,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Right,
                        softWrap = false,
                        maxLines = 3,
                        onTextLayout = {
                            cardStateTextOverflow = it.hasVisualOverflow
                        }
                        )
                }
                // Shrink to one line when the expiration text overflows
                val clockMaxLines = if(cardExpirationTextOverflow) 1 else 2
                // Example: a long state text overflows, so expirationMaxLines becomes 1; if the
                // expiry still overflows, the clock drops to one line on the following pass.
                CustomerCardCurrentClock(modifier = Modifier,
                    clockTextStyle,
                    maxLines = clockMaxLines,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = BackOfficeNonSuppliedConfig.instance.customerCardTextLineHeight,
                    textAlign = TextAlign.Right)
                // Shrink to one line when the state text overflows
                val expirationMaxLines = if(cardStateTextOverflow) 1 else 2
                // The overflow reported here feeds clockMaxLines above, while this block's own
                // line limit comes from the state text flag.
                CustomerCardExpiration(customerCard = customerCard,
                    labelTextStyle = expirationLabelTextStyle,
                    dateTextStyle = expirationDateTextStyle,
                    maxLines = expirationMaxLines,
                    overflow = TextOverflow.Ellipsis,
                    onTextLayout = {
                        cardExpirationTextOverflow = it.hasVisualOverflow
                    },
                    lineHeight = BackOfficeNonSuppliedConfig.instance.customerCardTextLineHeight,
                    textAlign = TextAlign.Right)
            }

        }
        // The strip comes after the weighted Row, so it sits at the bottom of the column, inside
        // the 40dp bottom padding.
        CustomerCardTextCodeView(customerCard, siteStyle, identifierTextStyle)
    }
}
/**
 * Draws the identifier as centred text on a rounded white pill over a full-width coloured strip.
 */
@Composable
private fun CustomerCardTextCodeView(customerCard: CustomerCard, siteStyle: SiteStyle, textStyle: TextStyle) {
    // A blank identifier draws nothing, and the Row above then takes the full column height.
    if (customerCard.identifier.value.isBlank())
        return
    val context: Context = LocalContext.current
    // The value from getColor goes to Color's Int constructor, which reads it as ARGB.
    val backgroundColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.customerCardTextCodeBackgroundColor,
            context
        )
    )
    Row(
        Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip comes before background so that the white fill takes the 16dp rounded shape; the
        // pill is at least 380dp wide and is aligned to the start of the strip.
        Column(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(16.dp))
                .background(color = Color.White)
                .widthIn(min = 380.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // fillMaxWidth lets the centred text span the whole pill rather than only its own
            // width.
            Text(
                text = customerCard.identifier.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
    }
}
