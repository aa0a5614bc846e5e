/*
 * Collects the image URLs a coupon slip needs: first its own icon, then the background image of
 * its ticket display. The background counts only when the display is an exact-code, EAN-13 or
 * QR-code type whose background is an image. Each candidate is kept only if it is non-blank and
 * accepted by URLUtil.isValidUrl.
 */
@file:JvmName("CouponSlipModelKt")

package com.evvorix.neodaysdk.components.coupon.model

import android.webkit.URLUtil
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayEAN13Code
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayExactCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayQrCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundImage

/**
 * Returns a [List] with the valid image url of the [CouponSlipModel] and the url of its ticket background image.
 */
val CouponSlipModel.imageUrls: List<String>
    get() {
        // A set drops a background URL equal to the icon URL, and mutableSetOf keeps insertion
        // order, so the icon comes first and the result has at most two entries.
        val imageUrls = mutableSetOf<String>()

        // CouponSlip icon url
        if (imageUrl.isNotBlank() && URLUtil.isValidUrl(imageUrl)) {
            imageUrls.add(imageUrl)
        }

        when (val ticketDisplay = this.ticket.display) {
            is TicketDisplayExactCode -> {
                ticketDisplay.background
            }
            is TicketDisplayEAN13Code -> {
                ticketDisplay.background
            }
            is TicketDisplayQrCode -> {
                ticketDisplay.background
            }
            else -> null
        }?.let {
            when (it) {
                is TicketElementBackgroundImage -> {
                    if(it.image.data.source.isNotBlank() && URLUtil.isValidUrl(it.image.data.source)) {
                        imageUrls.add(it.image.data.source)
                    }
                }
                else -> { /* NO-OP */ }
            }
        }

        return imageUrls.toList()
    }
