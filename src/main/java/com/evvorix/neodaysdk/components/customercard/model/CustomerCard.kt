/*
 * Holds one parsed customer loyalty card and gathers the remote image addresses it needs for
 * display. These are the tier background and the presentation avatar, but only when the avatar is
 * an image.
 */
package com.evvorix.neodaysdk.components.customercard.model

import android.webkit.URLUtil
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.customercard.LoyaltyCardIdentifier
import com.evvorix.neodaysdk.components.customercard.model.converter.CustomerCardConverter
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeName

/**
 * JSON is read by CustomerCardConverter, so the SerializedName keys here apply only if that
 * converter uses them.
 */
@JsonAdapter(CustomerCardConverter::class)
class CustomerCard(
    val id: String,
    @SerializedName("user_id")
    val userId: ArrayList<String>,
    val identifier: LoyaltyCardIdentifier,
    val state: CardState?,
    @SerializedName("card_definition")
    val cardDefinition: CardDefinition,
    @SerializedName("card_tier")
    val cardTier: CardTier?,
    val expiration: String?,
    @SerializedName("state_text")
    val stateText: String

) {

    /**
     * Returns zero, one or two entries, with the tier background before the avatar. A card with no
     * tier, no presentation and no avatar gives an empty list.
     */
    fun getImageUrls(): List<String> {
        val imageUrls = arrayListOf<String>()

        (cardTier)?.let {
            // Blank sources are rejected first, and only strings that URLUtil accepts as URLs are
            // added.
            if (!it.background.source.isBlank() && URLUtil.isValidUrl(it.background.source)) {
                imageUrls.add(it.background.source)
            }
        }

        (cardDefinition.cardPresentation)?.let {
            val avatar: MediaType? = it.avatar
            avatar?.let {
                // Avatars of any other media type are skipped, even when their source is a valid
                // URL.
                if (it.type == MediaTypeName.IMAGE && URLUtil.isValidUrl(it.data.source)) {
                    imageUrls.add(it.data.source)
                }
            }
        }

        return imageUrls
    }
}
