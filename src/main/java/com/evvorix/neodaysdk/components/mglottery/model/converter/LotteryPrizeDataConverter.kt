/*
 * Wraps a JSON object in LotteryPrizeData without reading any keys, so its getters look up title,
 * image and the other fields only when used, and give null for absent or JSON-null keys.
 */
package com.evvorix.neodaysdk.components.mglottery.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.mglottery.model.LotteryPrizeData
import java.lang.reflect.Type

/**
 * The Lottery Prize Data JsonDeserializer converter.
 */
class LotteryPrizeDataConverter: JsonDeserializer<LotteryPrizeData> {
    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): LotteryPrizeData? {
        context?: throw Exception("Unable to parse LotteryPrizeData. context is null.")
        return when {
            // Null or JSON-null input returns null; any other value must be an object.
            json != null && !json.isJsonNull -> {
                val jsonObject = json.asJsonObject

                LotteryPrizeData(jsonObject)
            }
            else -> null
        }
    }
}
