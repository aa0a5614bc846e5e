/*
 * Renders an opt-in field as a Compose row: a column holding the title, an optional description
 * and an optional "read more" link, with a switch beside it. Colors and fonts are looked up in the
 * site style using keys from BackOfficeNonSuppliedConfig. The switch shows enteredValue, and in
 * this code only setValue changes that state. Toggling the switch only reports the new value
 * through onValueChanged, so the caller must pass it back through setValue for the switch to move.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields

import android.content.Context
import android.webkit.URLUtil
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.SwitchView
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stdlib2.AppBrowser
import com.evvorix.neodaysdk.components.upr.classes.UPRField
import com.evvorix.neodaysdk.components.upr.classes.getByName

class OptinToggleFieldView(override val uprField: UPRField) : UPRBaseFieldView(uprField) {

    /**
     * This is Compose state, so a change made through setValue recomposes any Display that reads
     * it. It stays false until setValue is called.
     */
    private val enteredValue = mutableStateOf(false)

    private fun getReadMoreUrl(): String? {
        // These helpers return null when getByName returns null. For the URL or label, null makes
        // Display leave out the link.
        val readMoreUrlSetting = uprField.settings.getByName("optin_readmore_url")
        return readMoreUrlSetting?.value
    }

    private fun getReadMoreLabel(): String? {
        val readMoreLabelSetting = uprField.settings.getByName("optin_readmore_label")
        return readMoreLabelSetting?.value
    }

    private fun getDescription(): String? {
        val descriptionSetting = uprField.settings.getByName("description")
        return descriptionSetting?.value
    }

    /**
     * Settings are read again on each recomposition rather than cached, so the shown text follows
     * the current uprField.settings.
     */
    @Composable
    override fun Display(
        siteStyle: SiteStyle,
        onValueChanged: ((newValue: Any?) -> Unit)?,
        modifier: Modifier
    ) {
        val context = LocalContext.current

        // Each color is resolved from the site style by its config key and then wrapped in a
        // Compose Color.
        val optInItemTitleColor = Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.optInItemTitleColor,
                context
            )
        )
        val optInItemDescriptionColor = Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.optInItemDescriptionColor,
                context
            )
        )
        val optInItemLinkColor = Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.optInItemLinkColor,
                context
            )
        )
        val optInItemSwitchCheckedColor = Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.optInItemSwitchCheckedColor,
                context
            )
        )

        // Font and color come from separate config keys: setColor overrides the color of the
        // resolved text style.
        val optInItemTitleStyle = siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.optInItemTitleFont,
            context
        ).setColor(optInItemTitleColor)
        val optInItemDescriptionStyle = siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.optInItemDescriptionFont,
            context
        ).setColor(optInItemDescriptionColor)
        val optInItemLinkStyle = siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.optInItemLinkFont,
            context
        ).setColor(optInItemLinkColor)

        // With both track alphas at 1f, the track colors are drawn at full opacity. The thumb is
        // white in both states and the unchecked track is also white.
        val colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = optInItemSwitchCheckedColor,
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = Color.White,
            uncheckedTrackAlpha = 1f
        )

        // The text column takes weight 1f, so it fills the leftover width and the switch keeps its
        // own size at the end of the row.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Label + message
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = getDecoratedLabel(),
                    style = optInItemTitleStyle
                )

                // Display message and "Read More" link
                val readMoreLabel = getReadMoreLabel()
                // The link needs both the URL and label settings. The URL is not validated here,
                // so a URL that is present but invalid still shows the link, and openReadMoreLink
                // then ignores the tap.
                if (getReadMoreUrl() != null && readMoreLabel != null) {
                    TextWithLink(
                        descriptionText = getDescription() ?: "",
                        readMoreText = readMoreLabel,
                        textStyle = optInItemDescriptionStyle,
                        linkStyle = optInItemLinkStyle,
                        onClick = { openReadMoreLink(context) }
                    )
                } else {

                    // With no link and no description, only the title is shown.
                    getDescription()?.let {
                        Text(
                            text = it,
                            style = optInItemDescriptionStyle
                        )
                    }
                }
            }

            // Switch
            SwitchView(
                checked = enteredValue.value,
                onCheckedChange = { onValueChanged?.invoke(it) },
                colors = colors,
            )
        }
    }

    private fun openReadMoreLink(context: Context) {

        val url = getReadMoreUrl()
        // The URL is read again at tap time. A null URL or one that URLUtil rejects is silently
        // ignored.
        if (url != null && URLUtil.isValidUrl(url)) {
            AppBrowser.launchAppBrowser(
                url,
                context
            )
        }
    }

    @Composable
    private fun TextWithLink(
        descriptionText: String,
        readMoreText: String,
        textStyle: TextStyle,
        linkStyle: TextStyle,
        onClick: () -> Unit
    ) {
        val annotatedString = buildAnnotatedString {
            // Example: description "Terms apply" (11 chars) and label "Read more" (9) give the
            // full text "Terms apply Read more", with the link range from 12 to 21. The end index
            // is exclusive and equals the full length.
            val fullText = "$descriptionText $readMoreText"
            // The "Read More" text sits right after the description and the separating space
            val linkStartIndex = descriptionText.length + 1
            val linkEndIndex = readMoreText.length + linkStartIndex

            // Add the whole text with the description style
            withStyle(
                style = SpanStyle(
                    color = textStyle.color,
                    fontSize = textStyle.fontSize,
                    fontWeight = textStyle.fontWeight,
                    fontFamily = textStyle.fontFamily,
                )
            ) {
                // The whole text gets the description style first; the link span style added next
                // is layered over the label range.
                append(fullText)
            }

            // Add underline and link style over the "Read More" text
            addStyle(
                style = SpanStyle(
                    color = linkStyle.color,
                    fontSize = linkStyle.fontSize,
                    fontWeight = linkStyle.fontWeight,
                    fontFamily = linkStyle.fontFamily,
                    textDecoration = TextDecoration.Underline
                ),
                start = linkStartIndex,
                end = linkEndIndex
            )

            // Add annotation for clickable link
            addStringAnnotation(
                tag = uprField.id,
                annotation = readMoreText,
                start = linkStartIndex,
                end = linkEndIndex
            )
        }

        // A tap offset is matched against annotations tagged with the field id, which exist only
        // in the link range. Taps on the description therefore do nothing, and the annotation's
        // text value itself is never read.
        ClickableText(
            text = annotatedString,
            onClick = { offset ->
                annotatedString.getStringAnnotations(
                    tag = uprField.id,
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    onClick()
                }
            }
        )
    }

    override fun setValue(value: Any?) {
        // Null or any non-Boolean value becomes false, and that turns the switch off.
        val checked = value as? Boolean ?: false
        enteredValue.value = checked

    }

    /**
     * This reports the stored state, which changes only through setValue and not directly through
     * the switch.
     */
    override val value: Boolean
        get() = enteredValue.value


}
