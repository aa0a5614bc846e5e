/*
 * Turns a JSON object holding serverDateTime and couponSlip into a CouponSlip response. Both
 * fields are required, and a null from deserializeOrNull for either one ends parsing with an
 * exception. A null or JSON-null input yields null instead. The nested slip is parsed through the
 * context, so Gson applies the converter attached to CouponSlipModel.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.response.CouponSlip
import com.evvorix.neodaysdk.util.deserializeOrNull
import org.joda.time.DateTime
import java.lang.reflect.Type

class CouponSlipConverter : JsonDeserializer<CouponSlip> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CouponSlip? {
        // Nested values can only be parsed through the context, so a missing context is a hard
        // failure rather than a null result.
        if (context == null) {
            throw Exception("Unable to parse CouponSlip. context is null.")
        }

        json?.let {
            if (it.isJsonNull) {
                return null
            }
            // asJsonObject throws if the element is an array or a primitive, so only an object
            // gets past here.
            val jsonObject = json.asJsonObject

            // 1) Server date time
            val serverDateTime: DateTime =
                context.deserializeOrNull(jsonObject.get("serverDateTime"), DateTime::class.java)
                    ?: throw Exception("Unable to parse CouponSlip. serverDateTime is null.")

            // 2) Coupon slip
            val couponSlip =
                context.deserializeOrNull(jsonObject.get("couponSlip"), CouponSlipModel::class.java)
                    ?: throw Exception("Unable to parse CouponSlip. couponSlip is null.")

            return CouponSlip(serverDateTime = serverDateTime, couponSlip = couponSlip)
        }

        return null
    }

    private fun parseCouponSlips(json: JsonElement, context: JsonDeserializationContext) = if (json.isJsonNull || !json.isJsonArray) null else ArrayList<CouponSlipModel?>().apply {
        val jsonArray = json.asJsonArray
        for (i in 0 until jsonArray.size()) {
            add(context.deserialize(jsonArray[i], CouponSlipModel::class.java))
        }
    }


}
