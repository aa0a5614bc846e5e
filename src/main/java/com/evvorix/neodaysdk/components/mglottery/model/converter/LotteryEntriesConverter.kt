/*
 * Builds a LotteryEntries from a JSON object that holds an entries array and an entries_count
 * number. Each array element goes to the Gson context as a LotteryEntry, and the count is read as
 * given.
 */
package com.evvorix.neodaysdk.components.mglottery.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntries
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntry
import java.lang.reflect.Type

/**
 * The Lottery entries JsonDeserializer converter.
 */
class LotteryEntriesConverter: JsonDeserializer<LotteryEntries> {
    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): LotteryEntries? {
        context?: throw Exception("Unable to parse LotteryEntries. context is null.")
        return when {
            json != null && !json.isJsonNull -> {
                val jsonObject = json.asJsonObject
                val entries = parseLotteryEntries(jsonObject["entries"], context)
                        ?: throw Exception("Unable to parse LotteryEntries. entries is null.")
                // entries_count is not compared with the list size, so a count of 25 beside 10
                // parsed entries is kept as both values.
                val entriesCount = jsonObject["entries_count"].asInt
                LotteryEntries(entries, entriesCount)
            }
            else -> null
        }
    }

    private fun parseLotteryEntries(json: JsonElement, context: JsonDeserializationContext): ArrayList<LotteryEntry>? {
        // A JSON null or a non-array returns null, which deserialize turns into an exception; an
        // empty array gives an empty list because 0..-1 is an empty range.
        return if (json.isJsonNull || !json.isJsonArray) null
        else {
            val entries = arrayListOf<LotteryEntry>()
            val jsonArray = json.asJsonArray
            val size = jsonArray.size()
            for (i in 0..(size - 1)) {
                entries.add(context.deserialize(jsonArray[i], LotteryEntry::class.java))
            }

            entries
        }
    }
}
