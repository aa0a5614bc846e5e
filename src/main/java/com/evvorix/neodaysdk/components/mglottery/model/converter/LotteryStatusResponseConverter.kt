/*
 * Turns a lottery status JSON payload into a LotteryStatusResponse for Gson, deserializing its
 * nested status field through the supplied context.
 */
package com.evvorix.neodaysdk.components.mglottery.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.mglottery.model.LotteryStatus
import com.evvorix.neodaysdk.components.mglottery.model.LotteryStatusResponse
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

class LotteryStatusResponseConverter : JsonDeserializer<LotteryStatusResponse> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LotteryStatusResponse? {
        // A missing context is a hard error and is thrown rather than returned as null, because
        // the nested status cannot be parsed without it.
        context ?: throw Exception("Unable to parse LotteryStatusResponse. context is null.")

        // This check comes after the context check, so a null context throws even when the JSON is
        // null.
        if (json == null || json.isJsonNull) return null

        // The status field is required: when deserializeOrNull yields null, the whole parse fails
        // with an exception.
        val status = context.deserializeOrNull(
            json.asJsonObject["status"],
            LotteryStatus::class.java
        ) ?: throw Exception("Unable to parse LotteryStatusResponse. status is null.")

        return LotteryStatusResponse(
            status = status
        )
    }
}
