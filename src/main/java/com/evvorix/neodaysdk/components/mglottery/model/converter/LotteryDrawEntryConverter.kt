/*
 * Builds a LotteryDrawEntry from a JSON object with snake_case keys, reading two strings directly
 * and handing the received_at timestamp to the Gson context.
 */
package com.evvorix.neodaysdk.components.mglottery.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.mglottery.model.LotteryDrawEntry
import com.evvorix.neodaysdk.util.deserializeOrNull
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * The Lottery Draw Entry JsonDeserializer converter.
 */
class LotteryDrawEntryConverter: JsonDeserializer<LotteryDrawEntry> {
    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): LotteryDrawEntry? {
        // The context is checked first because received_at cannot be read without it, so a null
        // context throws even when the JSON is null.
        context?: throw Exception("Unable to parse LotteryDrawEntry. context is null.")
        return when {
            json != null && !json.isJsonNull -> {
                val jsonObject = json.asJsonObject
                val entryId = jsonObject["entry_id"].asString ?: throw Exception("Unable to parse LotteryDrawEntry. entry_id is null.")
                val userId = jsonObject["user_id"].asString ?: throw Exception("Unable to parse LotteryDrawEntry. user_id is null.")
                // A null timestamp result is turned into an exception, so every entry built here
                // carries a receivedAt value.
                val receivedAt = context.deserializeOrNull(jsonObject["received_at"], DateTime::class.java)
                        ?: throw Exception("Unable to parse LotteryDraw. received_at is null.")

                LotteryDrawEntry(entryId, userId, receivedAt)
            }
            else -> null
        }
    }
}
