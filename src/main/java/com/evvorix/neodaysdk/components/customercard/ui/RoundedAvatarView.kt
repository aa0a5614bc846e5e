/*
 * Shows a circular avatar cropped to the given size. When the source is a non-blank valid URL, the
 * image is loaded through Glide. When the source is missing or invalid, or the load fails, the
 * config's avatarPlaceholder drawable is drawn instead. If that placeholder or the config is null,
 * nothing is drawn. Both paths clip to a circle and carry different test tags, so UI tests can
 * tell a loaded image from the placeholder.
 */
package com.evvorix.neodaysdk.components.customercard.ui

import android.webkit.URLUtil
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.evvorix.neodaysdk.components.customercard.LoyaltyCardConfig
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun RoundedAvatarView(
            src: String?,
            size: Dp,
            config: LoyaltyCardConfig?,
    ) {
        // The blank check runs first, so isValidUrl only sees real text. For example, "not a url"
        // or "" goes to the placeholder branch without starting a Glide request.
        if (!src.isNullOrBlank() && URLUtil.isValidUrl(src)) {
            GlideImage(
                imageModel = src,
                modifier = Modifier
                    .size(size)
                    .clip(CircleShape)
                    .testTag("RoundedAvatarView"),
                contentScale = ContentScale.Crop,
                failure = {
                    config?.avatarPlaceholder?.let {
                        // This runs inside Glide's failure slot, so a valid URL that cannot be
                        // loaded ends in the same placeholder as an invalid one.
                        DefaultAvatarPlaceholder(
                            it,
                            size
                        )
                    }
                }
            )
        }else {
            config?.avatarPlaceholder?.let {
                DefaultAvatarPlaceholder(
                    it,
                    size
                )
            }
        }
    }

@Composable
private fun DefaultAvatarPlaceholder(
    avatarPlaceholder: Int,
    size: Dp,
) {
    // avatarPlaceholder must be a drawable resource id, since painterResource resolves it
    // directly.
    Image(
        painter = painterResource(id = avatarPlaceholder),
        contentDescription = "avatar",
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .testTag("DefaultAvatarPlaceholder"),
        contentScale = ContentScale.Crop
    )
}
