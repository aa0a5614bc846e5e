/*
 * Gson deserializer that builds a BuyTicketResponse from the consumption, stack_instance and
 * action_reports keys. The two nested objects go back to the context, and a helper converts the
 * report array item by item, keeping each result that is not null. A null json or a null context
 * gives null instead of an exception.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.Consumption
import com.evvorix.neodaysdk.components.stack.model.StackInstance
import com.evvorix.neodaysdk.components.stack.purchasing.response.BuyTicketResponse
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

class BuyTicketResponseConverter : JsonDeserializer<BuyTicketResponse?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BuyTicketResponse? {
        return when {
            json == null -> null
            context == null -> null
            else -> {
                val jsonObject = json.asJsonObject
                // consumption and stack_instance must be JSON objects and action_reports must be
                // an array. A missing key, or a value of another type, throws out of deserialize.
                val consumption = jsonObject.get("consumption").asJsonObject
                BuyTicketResponse(
                    consumption = context.deserializeOrNull(consumption, Consumption::class.java),
                    instance = context.deserialize(jsonObject.get("stack_instance").asJsonObject, StackInstance::class.java),
                    actionReports = deserializeActionReport(jsonObject.get("action_reports").asJsonArray, context)
                )
            }
        }
    }

    private fun deserializeActionReport(
        jsonArray: JsonArray,
        context: JsonDeserializationContext
    ): ArrayList<BuyTicketResponse.ActionReport> {
        // An exception that escapes the loop throws away every report already collected. For
        // example, with three items where the second one throws, the result is an empty list
        // rather than one report.
        return try {
            ArrayList<BuyTicketResponse.ActionReport>().also { actionReports ->
                for (i in 0 until jsonArray.size()) {
                    val jsonItem = jsonArray[i] ?: continue
                    context.deserializeOrNull(jsonItem, BuyTicketResponse.ActionReport::class.java)?.let(actionReports::add)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }
    }

}
