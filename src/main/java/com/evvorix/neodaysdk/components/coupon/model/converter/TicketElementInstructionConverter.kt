/*
 * Builds a TicketElementInstruction from a JSON object: the show flag and the text are read
 * straight from the object, while both colors go back through the Gson context, so whatever
 * adapter Gson has for ColorStyleMode parses them.
 */
package com.evvorix.neodaysdk.components.coupon.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.TicketElementInstruction
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import java.lang.reflect.Type

class TicketElementInstructionConverter: JsonDeserializer<TicketElementInstruction?> {

    override fun deserialize(json: JsonElement?, type: Type, context: JsonDeserializationContext?): TicketElementInstruction? {
        // The context is needed for the two color fields, so a null context fails the whole parse
        // instead of producing a partial instruction.
        if (context == null) throw Exception("Unable to parse TicketElementInstruction. context is null.")
        if (json == null || json.isJsonNull) return null

        val jsonObject = json.asJsonObject

        val showInstructionText = jsonObject["showInstructionText"].asBoolean
        val instructionText = jsonObject["instructionText"].asString
        val instructionTextBackgroundColor = context.deserialize<ColorStyleMode>(jsonObject["instructionTextBackgroundColor"], ColorStyleMode::class.java)
        val instructionTextTextColor = context.deserialize<ColorStyleMode>(jsonObject["instructionTextTextColor"], ColorStyleMode::class.java)

        return TicketElementInstruction(showInstructionText, instructionText, instructionTextBackgroundColor, instructionTextTextColor)
    }
}
