/*
 * Turns a JSON object with serverDateTime and a couponSlips array into a CouponSlips response.
 * Both fields are required and their absence throws, while a null or JSON-null input returns null.
 * Each array element is parsed through the context, so Gson uses the converter attached to
 * CouponSlipModel.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.response.CouponSlips
import com.evvorix.neodaysdk.util.deserializeOrNull
import org.joda.time.DateTime
import java.lang.reflect.Type

class CouponSlipsConverter : JsonDeserializer<CouponSlips> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CouponSlips? {
        if (context == null) {
            throw Exception("Unable to parse CouponSlips. context is null.")
        }

        json?.let {
            if (it.isJsonNull) {
                return null
            }
            val jsonObject = json.asJsonObject

            // 1) Server date time
            val serverDateTime: DateTime =
                context.deserializeOrNull(jsonObject.get("serverDateTime"), DateTime::class.java)
                    ?: throw Exception("Unable to parse CouponSlips. serverDateTime is null.")

            // 2) Coupon slips
            val couponSlips = parseCouponSlips(jsonObject["couponSlips"], context)
                ?: throw Exception("Unable to parse CouponSlips. couponSlips is null.")

            return CouponSlips(serverDateTime = serverDateTime, couponSlips = couponSlips)
        }

        return null
    }

    /**
     * Returns null for a JSON-null or non-array value, which the caller turns into an exception.
     * An empty array gives an empty list and passes, and element i of the JSON becomes entry i of
     * the list.
     */
    private fun parseCouponSlips(json: JsonElement, context: JsonDeserializationContext) = if (json.isJsonNull || !json.isJsonArray) null else ArrayList<CouponSlipModel>().apply {
        val jsonArray = json.asJsonArray
        for (i in 0 until jsonArray.size()) {
            add(context.deserialize(jsonArray[i], CouponSlipModel::class.java))
        }
    }


}
