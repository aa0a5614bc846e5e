/*
 * Builds a LotteryEntry from a JSON object whose keys mix snake_case (lottery_id) and camelCase
 * (userId, receivedAt), so each key must match the incoming JSON's spelling exactly. Four strings
 * are read directly, and the timestamp goes through the Gson context.
 */
package com.evvorix.neodaysdk.components.mglottery.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntry
import com.evvorix.neodaysdk.util.deserializeOrNull
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * The Lottery Entry JsonDeserializer converter.
 */
class LotteryEntryConverter: JsonDeserializer<LotteryEntry> {
    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): LotteryEntry? {
        context?: throw Exception("Unable to parse LotteryEntry. context is null.")
        return when {
            // Null or JSON-null input yields a null entry; any other value must be a JSON object,
            // or asJsonObject fails.
            json != null && !json.isJsonNull -> {
                val jsonObject = json.asJsonObject
                val id = jsonObject["id"].asString ?: throw Exception("Unable to parse LotteryEntry. id is null.")
                val lotteryId = jsonObject["lottery_id"].asString ?: throw Exception("Unable to parse LotteryEntry. lottery_id is null.")
                val userId = jsonObject["userId"].asString ?: throw Exception("Unable to parse LotteryEntry. userId is null.")
                val value = jsonObject["value"].asString ?: throw Exception("Unable to parse LotteryEntry. value is null.")
                // receivedAt is the only field that needs the context, and a null result from it
                // raises instead of creating an entry without a time.
                val receivedAt = context.deserializeOrNull(jsonObject["receivedAt"], DateTime::class.java)
                        ?: throw Exception("Unable to parse LotteryEntry. receivedAt is null.")

                LotteryEntry(id, lotteryId, userId, value, receivedAt)
            }
            else -> null
        }
    }
}
