/*
 * Draws one customer-card deep-link button inside a lazy list item scope. The class holds the
 * shared button list and styling, and invoke is called once per index, reading items[index]. Each
 * button is a 44 dp tall clickable box. It shows an optional tinted icon followed by its text. A 1
 * dp divider is drawn at the start of every button after the first. A tap passes the button's deep
 * link to handleDeepLink and then calls closeSheet.
 */
package com.evvorix.neodaysdk.components.customercard.ui

import android.webkit.URLUtil

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.customercard.model.CardButton
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.skydoves.landscapist.glide.GlideImage

/**
 * parentFraction is the share of the lazy list's width given to each button; for example, 0.5f
 * makes every button half the list's width.
 */
internal class DeepLinkButtonItem(
    private val items: List<CardButton>,
    private val parentFraction: Float,
    private val handleDeepLink: (DeepLink) -> Unit,
    private val closeSheet: () -> Unit,
    private val dividerColor: Color,
    private val buttonTextStyle: TextStyle,
    private val buttonIconColor: Color,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws IndexOutOfBoundsException for an index outside the list, so this
        // list must be the same one whose size drives the lazy list.
        val item = items[index]
        with(scope) {
            // with(scope) is needed because fillParentMaxWidth exists only on LazyItemScope. On
            // click, the deep link is handled before the sheet is closed.
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .fillParentMaxWidth(parentFraction)
                    .clickable(
                        onClick = {
                            handleDeepLink(item.deeplink)
                            closeSheet()
                        }
                    )
                    .testTag("CustomerCardDeepLinkButton_${item.deeplink.identifier.rawValue}"),
            ) {
                // The first button gets no divider, so dividers only separate neighbouring
                // buttons.
                if (index > 0) {
                    Divider(
                        color = dividerColor,
                        modifier = Modifier.height(44.dp).width(1.dp),
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(6.dp, 0.dp),
                ) {
                    val image = item.image
                    // The icon and its 4 dp spacer appear only for a non-null image whose source
                    // is non-blank and a valid URL. Otherwise the text is shown alone and stays
                    // centred.
                    if (image != null && image.source.isNotBlank() && URLUtil.isValidUrl(image.source)) {
                        GlideImage(
                            imageModel = image.source,
                            modifier = Modifier.size(18.dp),
                            colorFilter = ColorFilter.tint(buttonIconColor),
                            contentDescription = image.alt,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    Text(
                        text = item.text,
                        overflow = TextOverflow.Ellipsis,
                        style = buttonTextStyle,
                    )
                }
            }
        }
    }
}
