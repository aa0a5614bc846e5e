/*
 * Renders a campaign tile for users who are not logged in: a rounded, coloured card with a
 * localized title, an instruction line and a full-width login button. Display places the private
 * View inside a full-width column with 24dp horizontal insets. View reads each colour, font and
 * alignment key from the BackOfficeNonSuppliedConfig singleton and resolves it through the
 * supplied SiteStyle with the current Android context, on every composition. The button sends a
 * user-login deep link to the optional handler given to the constructor.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign
import com.evvorix.neodaysdk.features.deeplink.userLoginView

/**
 * deepLinkHandler defaults to null; without a handler the button still renders, but tapping it
 * does nothing.
 */
class NeedToLoginTileView(
    private val siteStyle: SiteStyle,
    private val deepLinkHandler: ((DeepLink) -> Unit)? = null
) : CampaignTileView {

    /**
     * No condition is checked, so every caller asking whether the tile may show gets true.
     */
    override fun canDisplay(): Boolean {
        return true
    }

    @Composable
    override fun Display() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            View()
        }
    }

    @Composable
    private fun View() {
        val context = LocalContext.current
        // The value from getColor is passed straight to the Compose Color constructor; nothing is
        // remembered, so the lookup repeats on each recomposition.
        val bgColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.notLoggedInViewBackgroundColor, context))
        // getTextStyle supplies the base style for the font key; setColor and setTextAlign are
        // then applied with their own config keys, and the same chain is repeated for the
        // instruction style below.
        val titleTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.notLoggedInViewTitleTextFont, context)
            .setColor(Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.notLoggedInViewTitleTextColor, context)))
            .setTextAlign(BackOfficeNonSuppliedConfig.instance.notLoggedInViewTitleTextAlignment)
        val instructionTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.notLoggedInViewInstructionTextFont, context)
            .setColor(Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.notLoggedInViewInstructionTextColor, context)))
            .setTextAlign(BackOfficeNonSuppliedConfig.instance.notLoggedInViewInstructionTextAlignment)

        // Background comes before padding, so the 16dp-rounded colour covers the full width
        // including the 32dp inner padding; putting padding first would inset the coloured area by
        // 32dp on each side.
        val modifier = Modifier
            .background(bgColor, shape = RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .padding(32.dp)
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title fills the width so that the configured text alignment has room to take
                // effect; a wrap-content Text would look left-aligned whatever the setting.
                val title = NDLocalization.translationFor("not_logged_in_title")
                Text(
                    text = title,
                    style = titleTextStyle,
                    modifier = Modifier.fillMaxWidth()
                )

                val instruction = NDLocalization.translationFor("not_logged_in_description_text")

                // The 4dp top padding is the only gap between title and instruction, since the
                // column uses Arrangement.Top with no spacing.
                Text(
                    text = instruction,
                    style = instructionTextStyle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                )

                // The 24dp top padding separates the button row from the instruction text.
                val buttonRowModifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                Row(
                    modifier = buttonRowModifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This title shadows the card title above and holds the button label only.
                    val title = NDLocalization.translationFor("not_logged_in_login_button_title")
                    val config = ContainedButtonConfig.makeWithSiteStyle(
                        siteStyle,
                        BackOfficeNonSuppliedConfig.instance.notLoggedInViewContainedButtonBackgroundColor,
                        textColorMode = BackOfficeNonSuppliedConfig.instance.notLoggedInViewContainedButtonTextColor,
                        textFontMode = BackOfficeNonSuppliedConfig.instance.notLoggedInViewContainedButtonTextFont,
                    )
                    // The shape is set after makeWithSiteStyle builds the config, so the 40dp
                    // corners replace whatever shape that factory chose; the config is rebuilt on
                    // each composition.
                    config.shape = RoundedCornerShape(40.dp)
                    val modifier = Modifier.fillMaxWidth()
                    // Opens the user login view through the deep link handler, if one is set
                    val onLoginClick: () -> Unit = {
                        deepLinkHandler?.invoke(DeepLink(DeepLinkIdentifier.userLoginView, Any()))
                    }
                    // The button fills the row's width, so the row's Start arrangement has no
                    // visible effect on its placement.
                    ContainedButton(
                        text = title,
                        onClick = onLoginClick,
                        modifier = modifier,
                        config = config
                    )
                }
            }
        }
    }

}
