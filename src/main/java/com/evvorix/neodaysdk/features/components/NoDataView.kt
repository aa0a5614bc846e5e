/*
 * Renders an empty-state card: an optional header image that scales in after a short delay, then a
 * rounded surface holding a title and a description. Colors, fonts and text alignment are looked
 * up through the site style, keyed by fields of the BackOfficeNonSuppliedConfig singleton and
 * resolved against the current Android context on every composition.
 */
package com.evvorix.neodaysdk.features.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign
import kotlinx.coroutines.delay

/**
 * headerImage is a drawable resource id for painterResource. showHeaderImage defaults to whether
 * that id is present, and passing true with a null id still shows no image.
 */
@Composable
fun NoDataView(
    title: String,
    content: String,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
    headerImage: Int? = null,
    showHeaderImage: Boolean = headerImage != null,
    elevation: Dp = 0.dp
) {
    val context = LocalContext.current
    // Starts false so AnimatedVisibility sees a false-to-true change to animate. It is remembered
    // at function level, so once set it stays true across recompositions.
    var animateHeaderImage by remember { mutableStateOf(false) }

    val backgroundColor = Color(
        siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.noDataViewBackgroundColor, context)
    )

    val titleColor = Color(
        siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.noDataViewTitleColor, context)
    )

    // setTextAlign sets the horizontal placement of the text, since the inner Column aligns to
    // Start and both Text fields fill the width.
    val titleTextStyle = siteStyle
        .getTextStyle(BackOfficeNonSuppliedConfig.instance.noDataViewTitleFont, context)
        .setColor(titleColor)
        .setTextAlign(BackOfficeNonSuppliedConfig.instance.noDataViewTitleTextAlign)

    val descriptionColor = Color(
        siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.noDataViewDescriptionColor, context)
    )

    val descriptionTextStyle = siteStyle
        .getTextStyle(BackOfficeNonSuppliedConfig.instance.noDataViewDescriptionFont, context)
        .setColor(descriptionColor)
        .setTextAlign(BackOfficeNonSuppliedConfig.instance.noDataViewDescriptionTextAlign)

    // Only the caller's modifier carries the test tag. Inner elements start from a fresh Modifier,
    // so caller sizing and padding apply to the whole view.
    Column(
        modifier = modifier.testTag("NoDataView"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The null check also smart-casts headerImage to Int for painterResource.
        if (showHeaderImage && headerImage != null) {
            AnimatedVisibility(
                visible = animateHeaderImage,
                enter = scaleIn()
            ) {
                Image(
                    painter = painterResource(id = headerImage),
                    contentDescription = "Header Image",
                    modifier = Modifier.size(BackOfficeNonSuppliedConfig.instance.noDataViewHeaderImageSize),
                )
            }

            // Start the header image animation shortly after the first composition
            LaunchedEffect(key1 = Unit) {
                // The effect is keyed on Unit, so it runs once while this branch stays composed.
                // The 200 ms wait lets the hidden image compose first, so the scale-in actually
                // plays.
                delay(200)
                animateHeaderImage = true
            }

            // Placed inside the branch so there is no 24 dp gap above the card when no image is
            // shown.
            Spacer(modifier = Modifier.height(24.dp))
        }

        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = backgroundColor,
            elevation = elevation,
        ) {
            Column(
                modifier = Modifier.padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    style = titleTextStyle
                )
                Text(
                    text = content,
                    modifier = Modifier.fillMaxWidth(),
                    style = descriptionTextStyle
                )
            }
        }
    }
}
