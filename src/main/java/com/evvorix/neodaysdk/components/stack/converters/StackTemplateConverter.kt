/*
 * Maps one stack template JSON object onto a StackTemplate. Required string and int fields are
 * read directly. Optional fields go through deserializeOrNull, and nested objects such as schedule
 * and visualisation are left to the CampaignSchedule and CampaignVisualization adapters held by
 * the context. Blocks are parsed one element at a time by deserializeBlocks.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.CampaignSchedule
import com.evvorix.neodaysdk.components.stack.model.StackBlock
import com.evvorix.neodaysdk.components.stack.model.StackTemplate
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualization
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type
import java.util.ArrayList

class StackTemplateConverter: JsonDeserializer<StackTemplate> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StackTemplate? {
        // Null json or context returns null. The directly read keys must exist: stack_id, title,
        // description, type, the three cta_mobile keys, active and the blocks array. If one is
        // missing, the asString, asInt or asJsonArray call on the null member throws.
        if(json == null || context == null) return null
        val jsonObject = json.asJsonObject
        // ongoing falls back to false when deserializeOrNull returns null. typeMeta and images are
        // passed the raw Map and ArrayList classes, and uprId is read from the user_flow_id key.
        return StackTemplate(
            stackId = jsonObject["stack_id"].asString,
            title = jsonObject["title"].asString,
            instruction = context.deserializeOrNull(jsonObject["instruction"], String::class.java),
            description = jsonObject["description"].asString,
            terms = context.deserializeOrNull(jsonObject["terms"], String::class.java),
            thumbnail = context.deserializeOrNull(jsonObject["thumbnail"], String::class.java),
            type = jsonObject["type"].asString,
            typeMeta = context.deserialize<Map<String, String>>(jsonObject["type_meta"], Map::class.java),
            ongoing = context.deserializeOrNull(jsonObject["ongoing"], Boolean::class.java) ?: false,
            blocks = deserializeBlocks(jsonObject["blocks"].asJsonArray, context),
            images = context.deserialize<ArrayList<String>>(jsonObject["images"], ArrayList::class.java),
            ctaValue = context.deserializeOrNull(jsonObject["cta_value"], String::class.java),
            ctaUrl = context.deserializeOrNull(jsonObject["cta_url"], String::class.java),
            ctaMobileValue = jsonObject["cta_mobile_value"].asString,
            ctaMobileIl = jsonObject["cta_mobile_il"].asString,
            ctaMobileIlt = jsonObject["cta_mobile_ilt"].asString,
            active = jsonObject["active"].asInt,
            schedule = context.deserializeOrNull(jsonObject["schedule"], CampaignSchedule::class.java),
            visualisation = context.deserializeOrNull(jsonObject["visualisation"], CampaignVisualization::class.java),
            uprId = context.deserializeOrNull(jsonObject["user_flow_id"], String::class.java)
        )
    }

    /**
     * Deserializes each block in order as a StackBlock. Any exception prints the trace and returns
     * an empty list, so one malformed block leaves the template with no blocks at all.
     */
    private fun deserializeBlocks(jsonArray: JsonArray, context: JsonDeserializationContext):  ArrayList<StackBlock> {
        return try {
            val result = ArrayList<StackBlock>()
            for (i in 0 until jsonArray.size()) {
                val block = context.deserialize<StackBlock>(jsonArray[i], StackBlock::class.java)
                result.add(block)
            }
            ArrayList(result)
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }
}
