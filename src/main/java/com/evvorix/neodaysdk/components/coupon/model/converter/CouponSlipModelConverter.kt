/*
 * Builds a CouponSlipModel field by field from a JSON object and hands only the nested ticket to
 * the context, so the ticket's own adapter parses it. A null or JSON-null input returns null.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.Ticket
import java.lang.reflect.Type

class CouponSlipModelConverter : JsonDeserializer<CouponSlipModel> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CouponSlipModel? {
        if (context == null) {
            throw Exception("Unable to parse CouponSlipModel. context is null.")
        }

        json?.let {
            if (it.isJsonNull) {
                return null
            }
            val jsonObject = json.asJsonObject

            // Every scalar key is required. A missing key makes get return null, and both that and
            // a JSON null make the asString or asBoolean call throw, so one bad field fails the
            // whole slip.
            return CouponSlipModel(
                id = jsonObject.get("id").asString,
                couponId = jsonObject.get("couponId").asString,
                userId = jsonObject.get("userId").asString,
                title = jsonObject.get("title").asString,
                description = jsonObject.get("description").asString,
                imageUrl = jsonObject.get("imageUrl").asString,
                isRead = jsonObject.get("isRead").asBoolean,
                isDeleted = jsonObject.get("isDeleted").asBoolean,
                ticket = context.deserialize(jsonObject.get("ticket"), Ticket::class.java)
            )
        }

        return null
    }
}
