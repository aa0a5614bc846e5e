/*
 * Builds a LotteryDraw from a JSON object by reading each field under its exact camelCase key, and
 * hands the timestamp, the prize and every entry back to the Gson context so the adapters for
 * those types build them. Required fields are read before the optional ones, and
 * parseLotteryEntries builds the entry list.
 */
package com.evvorix.neodaysdk.components.mglottery.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.mglottery.model.LotteryDraw
import com.evvorix.neodaysdk.components.mglottery.model.LotteryDrawEntry
import com.evvorix.neodaysdk.components.mglottery.model.LotteryPrize
import com.evvorix.neodaysdk.util.deserializeOrNull
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * The Lottery Draw JsonDeserializer converter.
 */
class LotteryDrawConverter: JsonDeserializer<LotteryDraw> {
    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): LotteryDraw? {
        // The context is checked before the JSON, so a null context throws even when the input is
        // null.
        context?: throw Exception("Unable to parse LotteryDraw. context is null.")
        return when {
            // A Kotlin null and a JSON null both give a null draw; any other value must be an
            // object, or asJsonObject fails.
            json != null && !json.isJsonNull -> {
                val jsonObject = json.asJsonObject
                val id = jsonObject["id"].asString ?: throw Exception("Unable to parse LotteryDraw. id is null.")
                val byUserId = jsonObject["byUserId"].asString ?: throw Exception("Unable to parse LotteryDraw. byUserId is null.")
                val lotteryId = jsonObject["lotteryId"].asString ?: throw Exception("Unable to parse LotteryDraw. lotteryId is null.")
                val at = context.deserializeOrNull(jsonObject["at"], DateTime::class.java)
                        ?: throw Exception("Unable to parse LotteryDraw. at is null.")
                val drawReason: String = jsonObject["drawReason"].asString
                        ?: throw Exception("Unable to parse LotteryDraw. drawReason is null.")
                val value: String = jsonObject["value"].asString
                        ?: throw Exception("Unable to parse LotteryDraw. value is null.")
                val entries = parseLotteryEntries(jsonObject["entries"], context)
                        ?: throw Exception("Unable to parse LotteryDraw. entries is null.")
                // finalized has no fallback and must be a JSON boolean.
                val finalized: Boolean = jsonObject["finalized"].asBoolean
                // prize, rejectedReason and rejectingUserId are the optional fields: a null result
                // is kept here instead of raising.
                val prize: LotteryPrize? = context.deserializeOrNull(jsonObject["prize"], LotteryPrize::class.java)
                val rejectedReason: String? = context.deserializeOrNull(jsonObject["rejectedReason"], String::class.java)
                val rejectingUserId: String? = context.deserializeOrNull(jsonObject["rejectingUserId"], String::class.java)

                LotteryDraw(id, byUserId, lotteryId, at, drawReason, value, entries, finalized, prize, rejectedReason, rejectingUserId)
            }
            else -> null
        }
    }

    private fun parseLotteryEntries(json: JsonElement, context: JsonDeserializationContext): ArrayList<LotteryDrawEntry>? {
        // A JSON null or a non-array returns null, which deserialize turns into an exception; an
        // empty array gives an empty list.
        return if (json.isJsonNull || !json.isJsonArray) null
        else {
            val entries = arrayListOf<LotteryDrawEntry>()
            val jsonArray = json.asJsonArray
            val size = jsonArray.size()
            // With size 3 the range 0..2 visits every element; with size 0 the range 0..-1 is
            // empty and the loop body never runs.
            for (i in 0..(size - 1)) {
                entries.add(context.deserialize(jsonArray[i], LotteryDrawEntry::class.java))
            }

            entries
        }
    }
}
