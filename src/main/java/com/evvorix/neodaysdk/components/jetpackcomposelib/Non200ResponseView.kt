/*
 * Draws a full-screen, vertically centred message: an optional image that animates in, followed by
 * a rounded card holding a title, a description and a full-width button. All colours, fonts and
 * alignments are read from the values held by BackOfficeNonSuppliedConfig.instance and resolved
 * through the given SiteStyle on every composition. The only state is a remembered visibility
 * flag. It starts false and is flipped once by a delayed effect, which triggers the image's enter
 * animation.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign
import kotlinx.coroutines.delay

/**
 * placeholderImage is a drawable resource id; when it is null, the image row and its 24 dp spacer
 * are not composed at all. onClick is handed unchanged to the button.
 */
@Composable
fun Non200ResponseView(siteStyle: SiteStyle, title: String, text: String, buttonText: String, onClick: () -> Unit, modifier: Modifier = Modifier, placeholderImage: Int? = null){
    // Because the flag is remembered, later recompositions keep it true once it has been set, so
    // the image animates in only once per time the view enters composition.
    var visible by remember { mutableStateOf(false)}
    // getColor needs the current Context, and its result is wrapped in Color, so every colour here
    // is looked up again on each recomposition.
    var titleColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.non200ResponseScreenCardTitleTextColor, LocalContext.current))
    // The configured font supplies the base style; the colour and alignment from the config then
    // replace whatever that style carried.
    var titleStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.non200ResponseScreenCardTitleTextFont, LocalContext.current)
        .setColor(titleColor).setTextAlign(BackOfficeNonSuppliedConfig.instance.non200ResponseScreenCardTitleTextAlignment)

    var descriptionColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.non200ResponseScreenCardDescriptionTextColor, LocalContext.current))
    var descriptionStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.non200ResponseScreenCardDescriptionTextFont, LocalContext.current)
        .setColor(descriptionColor).setTextAlign(BackOfficeNonSuppliedConfig.instance.non200ResponseScreenCardDescriptionTextAlign)

    var cardColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.non200ResponseScreenCardBackgroundColor, LocalContext.current))

    // The caller's modifier is chained with then after fillMaxSize and testTag, so it applies on
    // top of these defaults. The test tag lets UI tests locate the view.
    Column(modifier = Modifier.fillMaxSize().testTag("Non200ResponseView").then(modifier), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start){
        if(null != placeholderImage) {
            Row(Modifier.fillMaxWidth().wrapContentHeight(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                // While visible is false nothing is drawn; when it turns true, the scale and fade
                // enter transitions run together.
                AnimatedVisibility(
                    visible = visible,
                    enter = scaleIn()
                            + fadeIn()
                ){
                    // With a fixed 178 dp height and FillHeight, the image is scaled to that
                    // height and its width follows the drawable's aspect ratio.
                    Image(
                        modifier = Modifier
                            .height(178.dp),
                        contentScale = ContentScale.FillHeight,
                        painter = painterResource(id = placeholderImage),
                        contentDescription = ""
                    )
                }
                // Reveal the placeholder image after a short delay
                LaunchedEffect(Unit){
                    // The Unit key makes the effect start once on entering composition rather than
                    // on every recomposition. If the view leaves composition before the 300 ms
                    // pass, the coroutine is cancelled and the flag is never set.
                    delay(300 )
                    visible = true
                }
            }
            Spacer(Modifier.height(24.dp))
        }
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
            // Modifier order matters here: clip precedes background so the card colour gets the 12
            // dp rounded corners, and padding follows background so the 27 dp inset lies inside
            // the coloured area.
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(cardColor).padding(27.dp),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                Text(
                    text = title,
                    style = titleStyle,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = text,
                    style = descriptionStyle,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.height(23.dp))
                // The button's background colour, text colour and font come from the config and
                // are resolved through the site style.
                ContainedButton(buttonText, onClick, modifier = Modifier.fillMaxWidth(), config = ContainedButtonConfig.makeWithSiteStyle(siteStyle, BackOfficeNonSuppliedConfig.instance.non200ResponseScreenContainedButtonBackgroundColor,
                    textColorMode = BackOfficeNonSuppliedConfig.instance.non200ResponseScreenContainedButtonTexColor, textFontMode =  BackOfficeNonSuppliedConfig.instance.non200ResponseScreenContainedButtonTextFont))
            }
        }
    }
}
