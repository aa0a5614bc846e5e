/*
 * Turns an action report that carries gamification results into a deep link to the gamification
 * view. handle converts the report data to JSON, pulls out the first result id, and, when one is
 * found, passes the report key and that id to the optional deep link handler. Reports without a
 * usable id are dropped without any callback.
 */
package com.evvorix.neodaysdk.components.actionreport

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.features.deeplink.campaignGamificationView
import com.evvorix.neodaysdk.util.toJsonElement

public class GamificationActionReporter(
    private val deepLinkHandler: ((DeepLink) -> Unit)?
) : ActionReportable {
    /**
     * NeoDayActionReporter uses this name as the registry key, so reports whose name equals it are
     * routed here.
     */
    override var name: String = "instant-gamification-report"

    override fun handle(report: NDActionReport) {
        val data = report.data.toJsonElement()
        val gamificationID: String = this.getGamificationID(data) ?: return
        // The key may be null and is passed through unchanged as the campaignInstanceId value.
        val campaignInstanceId = report.key
        this.deepLinkHandler?.invoke(DeepLink(DeepLinkIdentifier.campaignGamificationView, mapOf(
            "campaignInstanceId" to campaignInstanceId,
            "gamificationResultId" to gamificationID
        )))
    }

    /**
     * extract the first id from the object "gamification_results" inside data object
     */
    private fun getGamificationID(data: JsonElement): String? {
        if(!data.isJsonObject) { return null }

        val dataObject = data.asJsonObject

        if(!dataObject.has("gamification_results")) { return null }

        val gamificationResults = dataObject.get("gamification_results")

        if(!gamificationResults.isJsonArray){ return null }
        val gamificationResultArray = gamificationResults.asJsonArray

        val size = gamificationResultArray?.size() ?: 0

        for (i in 0 until size) {
            val item: JsonObject = gamificationResultArray.get(i).asJsonObject

            // Items without an id are skipped, so for [{}, {"id":"a"}] the result is "a".
            if (!item.has("id")) { continue }

            return item.get("id").asString
        }

        return null
    }
}
