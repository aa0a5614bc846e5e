/*
 * Gson deserializer that builds a CampaignVisualization from four keys. template, pagination_type
 * and app_layout are handed to the context through deserializeOrNull. counters goes to a private
 * helper that turns its value into a list. A null json or a null context gives null.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.CampaignCounter
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualization
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationAppLayout
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationPaginationType
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationTemplate
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

class CampaignVisualizationConverter : JsonDeserializer<CampaignVisualization?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CampaignVisualization? {
        return when {
            json == null -> null
            context == null -> null
            else -> {
                val data = json.asJsonObject
                // has returns true for a key that holds JSON null, so that case reaches the
                // helper, which maps it to an empty list. An absent key skips the helper and gives
                // an empty list.
                CampaignVisualization(
                    template = context.deserializeOrNull(data.get("template"), CampaignVisualizationTemplate::class.java),
                    paginationType = context.deserializeOrNull(data.get("pagination_type"), CampaignVisualizationPaginationType::class.java),
                    appLayout = context.deserializeOrNull(data.get("app_layout"), CampaignVisualizationAppLayout::class.java),
                    counters = if (data.has("counters")) {
                        parseCampaignCounters(data["counters"], context)
                    } else listOf()
                )
            }
        }
    }

    /**
     * Only an array is read. For example, counters [{...},{...}] gives two counters, while null,
     * an object or a primitive gives an empty list. The context deserializes each element, and an
     * element that fails throws out of the whole deserialize call.
     */
    private fun parseCampaignCounters(json: JsonElement, context: JsonDeserializationContext): List<CampaignCounter> {
        return when {
            json.isJsonNull -> emptyList()
            json.isJsonArray -> json.asJsonArray.run {
                mutableListOf<CampaignCounter>().apply {
                    for (i in 0 until size()) {
                        this += context.deserialize<CampaignCounter>(this@run.get(i), CampaignCounter::class.java)
                    }
                }
            }
            else -> emptyList()
        }
    }
}
