/*
 * Shows a full-width, centred call-to-action button, styled from the site style, that opens the
 * template's CTA URL when tapped. canDisplay needs the button text and URL to be present and the
 * URL to pass URLUtil.isValidUrl. Display repeats these checks before it composes anything, so it
 * is safe to call either way.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import android.webkit.URLUtil
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackTemplate

class CTATileView(
    private val stackTemplate: StackTemplate,
    private val siteStyle: SiteStyle
) : CampaignTileView {

    override fun canDisplay(): Boolean {
        return stackTemplate.ctaUrl != null &&
                stackTemplate.ctaValue != null &&
                URLUtil.isValidUrl(stackTemplate.ctaUrl)
    }

    @Composable
    override fun Display() {
        // The Elvis returns turn the nullable template fields into non-null locals, so the button
        // text and the click lambda work with plain strings.
        val buttonText = stackTemplate.ctaValue ?: return
        val buttonUrl = stackTemplate.ctaUrl ?: return

        // The null checks alone would still allow a URL with no scheme, such as "example.com";
        // isValidUrl rejects it, so no button is shown.
        if (!canDisplay()) return

        // The handler is read here during composition, because a CompositionLocal cannot be read
        // inside the non-composable onClick lambda.
        val uriHandler = LocalUriHandler.current

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            val buttonStyle = ContainedButtonConfig.makeWithSiteStyle(siteStyle)
            ContainedButton(
                text = buttonText,
                onClick = {
                    uriHandler.openUri(buttonUrl)
                },
                modifier = Modifier.fillMaxWidth(),
                config = buttonStyle
            )
        }
    }
}
