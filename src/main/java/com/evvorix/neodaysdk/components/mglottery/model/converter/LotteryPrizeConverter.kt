/*
 * Builds a LotteryPrize from a JSON object, reading id, lotteryId and prize_type as strings and
 * passing prize_data to the Gson context as a LotteryPrizeData.
 */
package com.evvorix.neodaysdk.components.mglottery.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.mglottery.model.LotteryPrize
import com.evvorix.neodaysdk.components.mglottery.model.LotteryPrizeData
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type

/**
 * The Lottery Prize JsonDeserializer converter.
 */
class LotteryPrizeConverter: JsonDeserializer<LotteryPrize> {
    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): LotteryPrize? {
        context?: throw Exception("Unable to parse LotteryPrize. context is null.")
        return when {
            json != null && !json.isJsonNull -> {
                val jsonObject = json.asJsonObject
                val id = jsonObject["id"].asString ?: throw Exception("Unable to parse LotteryPrize. id is null.")
                val lotteryId = jsonObject["lotteryId"].asString ?: throw Exception("Unable to parse LotteryPrize. lotteryId is null.")
                // prize_type stays a raw string and is not matched against LotteryPrizeType, so
                // values outside that enum's three raw values still parse.
                val prizeType = jsonObject["prize_type"].asString ?: throw Exception("Unable to parse LotteryPrize. prize_type is null.")
                // LotteryPrizeData carries LotteryPrizeDataConverter as its adapter, so the
                // context wraps the prize_data object unchanged; a null result raises, so every
                // LotteryPrize has prize data.
                val prizeData = context.deserializeOrNull(jsonObject["prize_data"], LotteryPrizeData::class.java)
                        ?: throw Exception("Unable to parse LotteryPrize. prize_data is null.")

                LotteryPrize(id, lotteryId, prizeType, prizeData)
            }
            else -> null
        }
    }
}
